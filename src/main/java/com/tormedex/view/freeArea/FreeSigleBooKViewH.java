/*
 * One row for a book in the horizontal layout, with cover, title, author and description taken
 * from a sub-item. Exposure and clicks are reported through a presenter set separately by
 * setTempletPresenter. bindData stores the template, sub-item, position and index, which
 * onAttachedToWindow and the click handler read later, so exposure reflects only data bound before
 * the view is attached. Without a presenter, neither exposure nor clicks are passed on.
 */
package com.tormedex.view.freeArea;

import app.util.DensityUtils;
import app.util.ImageLoader;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import app.presenter.FreeTempletPresenter;

/**
 * 横向书籍的出口书籍显示item
 */
public class FreeSigleBooKViewH extends RelativeLayout {

    ImageView coverView;
    TextView titleView;
    TextView authorView;
    TextView introView;
    private int viewType = -10;

    private SubTempletInfo subTemplet;
    private TempletInfo templet;
    private long lastClickTime;
    private int position;
    private int index;
    private FreeTempletPresenter presenter;

    public FreeSigleBooKViewH(Context context) {
        this(context, null);
    }

    public FreeSigleBooKViewH(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
        initExtra();
        setClickListener();
    }

    private void initExtra() {
    }

    private void initLayout() {
        // The content is padded 20dp left and right and 12dp top and bottom, converted to pixels
        // for the screen density.
        int ws = DensityUtils.dp2px(getContext(), 20);
        int hs = DensityUtils.dp2px(getContext(), 12);
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setPadding(ws, hs, ws, hs);
        LayoutInflater.from(getContext()).inflate(R.layout.item_free_siglbookviewh, this);
        this.setBackgroundResource(R.drawable.com_common_item_selector);
        coverView = findViewById(R.id.imageview);
        titleView = findViewById(R.id.textview_title);
        authorView = findViewById(R.id.textview_author);
        introView = findViewById(R.id.textview_intro);
    }

    public void setTempletPresenter(FreeTempletPresenter mPresenter) {
        presenter = mPresenter;
    }

    /**
     * mSubTemplet is read right away, so it must be non-null; mTemplet is only stored.
     */
    public void bindData(TempletInfo mTemplet, SubTempletInfo mSubTemplet, int type, int p, int i) {
        viewType = type;
        subTemplet = mSubTemplet;
        templet = mTemplet;
        position = p;
        index = i;
        titleView.setText(mSubTemplet.title);
        introView.setText(mSubTemplet.desc);
        authorView.setText(mSubTemplet.author);

        // Only the first image URL is used. When the list is null or empty, or its first entry is
        // empty, no load is issued and the cover view is left as it is.
        String icon = "";
        if (mSubTemplet.img_url != null && mSubTemplet.img_url.size() > 0) {
            icon = mSubTemplet.img_url.get(0);
        }

        if (!TextUtils.isEmpty(icon)) {
            ImageLoader.getInstance().loadImage(getContext(), coverView,
                    icon, -10);
        }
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
        // The common type is set on the shared sub-item object just before logging, and the
        // presenter receives the stored index as its last argument.
        subTemplet.setCommonType("3");
        presenter.logExposure(templet, position, subTemplet, index);
    }

    private void setClickListener() {
        this.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                long thisClickTime = System.currentTimeMillis();
                // 防止重复点击
                if (thisClickTime - lastClickTime > 500) {
                    if (templet != null && presenter != null) {
                        presenter.recordClick(subTemplet.id);
                        presenter.onItemClick(templet, position, subTemplet, index, "");

                    }
                }
                // Set on every tap, accepted or not, so in a steady run of taps less than 500 ms
                // apart only the first gets through.
                lastClickTime = thisClickTime;

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

        });
    }
}
