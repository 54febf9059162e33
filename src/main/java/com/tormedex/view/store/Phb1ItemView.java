/*
 * Shows one row of a ranking list: the rank number, a title prefixed with that rank, a click count
 * and an image. The presenter is fixed at construction, and bind supplies the data and indexes.
 * Attaching the view logs an exposure after tagging the data with common type "3". A debounced tap
 * logs the click and asks the presenter to open the sub-template. bind needs to run before attach
 * for the exposure to carry data.
 */
package com.tormedex.view.store;

import app.util.ImageLoader;
import app.util.TypefaceUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.AdapterImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import app.presenter.ChannelPresenter;

/**
 * 根据下发数据生成view
 */

public class Phb1ItemView extends ConstraintLayout {
    private Context context;


    private TextView sortView;

    private TextView titleView;

    private TextView numView;

    private AdapterImageView imageView;


    private SubTempletInfo subTemplet;
    private TempletInfo templet;

    private int index;
    private int position;

    /**
     * Given once in the constructor and used for exposure, click logging and opening the item.
     */
    private ChannelPresenter listener;

    /**
     * Updated only when a tap is accepted, so taps are blocked for 500 ms after the last one that
     * went through.
     */
    private long lastClickTime = 0;

    public Phb1ItemView(Context context, ChannelPresenter listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        initViews();
        initAttrs();
        bindClick();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating into this attaches the layout's children here, so the lookups search them.
        View contextView = inflater.inflate(R.layout.view_phb_item, this);
        imageView = contextView.findViewById(R.id.imageview);
        titleView = contextView.findViewById(R.id.textview_title);
        TypefaceUtils.setBoldFont(titleView);
        numView = contextView.findViewById(R.id.textview_num);
        sortView = contextView.findViewById(R.id.textview_sort);
    }

    private void initAttrs() {
    }

    /**
     * bind数据
     */
    public void bind(TempletInfo templet, SubTempletInfo subTemplet, int index, int position) {
        // A null sub-template returns before any field or text changes, so the previous bind's
        // content stays on screen.
        if (subTemplet == null) {
            return;
        }
        this.position = position;
        this.index = index;
        this.subTemplet = subTemplet;
        this.templet = templet;

        // The rank shown is index + 1: index 0 shows "1" and a title "1 " plus the item title.
        sortView.setText((index + 1) + "");
        titleView.setText((index + 1) + " " + subTemplet.title);
        // Marks ranks 1 to 3 as selected: index 2 gives 3 ≤ 3 and is selected, while index 3 gives
        // 4 and is not.
        sortView.setSelected((index + 1) <= 3);
        numView.setText(subTemplet.clickNum);
        String imagePath = "";
        if (subTemplet.img_url != null && subTemplet.img_url.size() > 0) {
            imagePath = subTemplet.img_url.get(0);
        }
        // Unlike the module tile, the load is requested even when the path stays empty.
        ImageLoader.getInstance().loadImage(context, imageView, imagePath);
    }


    private void reportExposure() {
        // Each guard returns silently, so an unbound or vetoed view logs nothing.
        if (listener == null) {
            return;
        }
        if (subTemplet == null) {
            return;
        }
        if (listener.shouldSkipExposure()) {
            return;
        }
        // The bean itself is changed, so the type "3" stays on this sub-template after logging.
        subTemplet.setCommonType("3");
        listener.logExposure(templet, index, subTemplet, position);
    }

    private void bindClick() {
        setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                long nowTime = System.currentTimeMillis();
                if ((nowTime - lastClickTime) > 500) {
                    lastClickTime = nowTime;
                    if (subTemplet != null) {
                        // The click log uses the templet's title and id, so it is skipped without
                        // a templet, but the item is still opened.
                        if (templet != null) {
                            listener.logClick(templet, index, subTemplet, position, templet.title, templet.id);
                        }
                        listener.openSubTemplet(subTemplet);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportExposure();
    }
}
