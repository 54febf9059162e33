/*
 * Shows the first sub-item of a template through a shared single-book view and reports its
 * exposure and clicks to the presenter. bindData stores the template, position, index and
 * sub-item, and onAttachedToWindow and the click listener read these later. Data bound after the
 * view is attached is therefore not reported until the view is attached again. With the
 * one-argument constructor the presenter stays null, so exposure and clicks do nothing.
 */
package com.tormedex.view.freeArea;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.CommenSingleBookView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import app.presenter.FreeTempletPresenter;

/**
 * 免费专区单本书籍视图
 */
public class FreeDbView extends ConstraintLayout {

    private CommenSingleBookView bookView;
    private FreeTempletPresenter presenter;
    private int index;
    private int position;
    private long lastClickTime = 0;
    private TempletInfo templet;
    private SubTempletInfo subTemplet;

    public FreeDbView(Context context, FreeTempletPresenter mPresenter) {
        // Chains to the one-argument constructor first, so layout and listener exist before the
        // presenter is set; the listener reads the field only at click time.
        this(context);
        presenter = mPresenter;
    }

    public FreeDbView(Context context) {
        super(context);
        initLayout();
        initExtra();
        setClickListener();
    }

    private void initExtra() {
    }


    private void initLayout() {
        setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(getContext()).inflate(R.layout.view_free_db0, this);
        bookView = findViewById(R.id.siglebookview);
    }

    public void bindData(TempletInfo mTemplet, int p, int i) {

        if (mTemplet == null) {
            return;
        }
        templet = mTemplet;
        // If items is empty or the first item is null, only templet is replaced, and
        // position, index and subTemplet keep their previous values.
        if (mTemplet.items.isEmpty()) {
            return;
        }
        SubTempletInfo sb = mTemplet.items.get(0);
        if (sb == null) {
            return;
        }
        position = p;
        index = i;
        subTemplet = sb;
        // The inner view gets the template and its first sub-item, with zero for both of its int
        // arguments.
        bookView.bindData(templet, sb, 0, 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        sendExposure();
    }


    // 曝光打点
    private void sendExposure() {
        if (presenter == null) {
            return;
        }
        if (subTemplet == null) {
            return;
        }
        if (presenter.shouldSkipExposure()) {
            return;
        }
        subTemplet.setCommonType("3");
        presenter.logExposure(templet, position, subTemplet, index);
    }

    private void setClickListener() {
        bookView.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                long thisClickTime = System.currentTimeMillis();
                // 防止重复点击
                if (thisClickTime - lastClickTime > 500) {
                    if (subTemplet != null && presenter != null) {
                        presenter.recordClick(subTemplet.id);
                        presenter.onItemClick(templet, position, subTemplet, index, "");

                    }
                }
                // Updated on every tap, accepted or not. Taps at 1000, 1400 and 1800 ms are each
                // 400 ms after the previous one, so only the first goes through. The initial value
                // 0 lets the first tap pass.
                lastClickTime = thisClickTime;
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

        });

    }


}
