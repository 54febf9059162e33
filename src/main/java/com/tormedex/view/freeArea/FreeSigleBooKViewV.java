/*
 * One cell for a book in the vertical layout, showing a cover and title from a sub-item. It
 * reports exposure and clicks through a presenter given by setTempletPresenter. bindData records
 * the template, sub-item, position, index, page index and highlight flag. Exposure in
 * onAttachedToWindow and the click handler both send pageIndex, not index, as the presenter's last
 * argument. Exposure reflects whatever was bound before the view was attached.
 */
package com.tormedex.view.freeArea;

import app.util.ImageLoader;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import app.presenter.FreeTempletPresenter;

/**
 * 垂直书籍的出口书籍显示item
 */
public class FreeSigleBooKViewV extends LinearLayout {

    ImageView coverView;
    TextView titleView;

    private boolean highlighted;
    private TempletInfo templet;
    private int index;

    private long lastClickTime = 0;
    private SubTempletInfo subTemplet;
    private int position;
    private FreeTempletPresenter presenter;


    public FreeSigleBooKViewV(Context context) {
        this(context, null);
    }

    public FreeSigleBooKViewV(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
        initExtra();
        setClickListener();
    }

    /**
     * Set by bindData; exposure and click report it as their index argument.
     */
    private int pageIndex;

    private void initExtra() {
    }

    private void initLayout() {
        setOrientation(VERTICAL);
        this.setBackgroundResource(R.drawable.com_common_item_selector);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(getContext()).inflate(R.layout.view_siglebookviewv_free, this);
        coverView = findViewById(R.id.imageview);
        titleView = findViewById(R.id.textview);
    }

    public void setTempletPresenter(FreeTempletPresenter mPresenter) {
        presenter = mPresenter;
    }

    /**
     * The parameter order differs from the horizontal row: sub-item first, then template,
     * highlight flag, index, position and page index. subTemplet must be non-null because its
     * title is read right away.
     */
    public void bindData(SubTempletInfo subTemplet, TempletInfo templet, boolean highlighted, int i, int p, int pageIndex) {
        this.index = i;
        this.templet = templet;
        this.highlighted = highlighted;
        this.position = p;
        this.pageIndex = pageIndex;
        this.subTemplet = subTemplet;
        titleView.setText(subTemplet.title);

        // Only the first image URL is used. When there is none, the cover is cleared on a
        // reused view.
        String icon = "";
        if (subTemplet.img_url != null && subTemplet.img_url.size() > 0) {
            icon = subTemplet.img_url.get(0);
        }

        if (!TextUtils.isEmpty(icon)) {
            ImageLoader.getInstance().loadImage(getContext(), coverView,
                    icon, -10);
        } else {
            ImageLoader.getInstance().clear(coverView);
        }
    }

    /**
     * Returns the presenter given by setTempletPresenter, which is null before that call.
     */
    public FreeTempletPresenter getTempletPresenter() {
        return presenter;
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
        presenter.logExposure(templet, position, subTemplet, pageIndex);
    }

    private void setClickListener() {
        this.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                long thisClickTime = System.currentTimeMillis();
                // 防止重复点击
                if (thisClickTime - lastClickTime > 500) {
                    // Both the click and the debounce stamp depend on a bound sub-item. Taps
                    // before bindData neither reach the presenter nor start a 500 ms window. After
                    // binding, taps at 1000 and 1300 ms give one click.
                    if (subTemplet != null) {
                        lastClickTime = thisClickTime;
                        presenter.recordClick(subTemplet.id);
                        presenter.onItemClick(templet, position, subTemplet, pageIndex, "");

                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

        });

    }


}
