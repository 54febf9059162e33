/*
 * Search-result cell built from a CellRechargeBean. The constructor inflates view_search_cell into
 * this view, sets padding and a bold action label, and installs a click handler. bindData fills
 * the image, texts and action label and reports a show event, and clicks report a click event with
 * the same bean. Both reports cast the stored context to Activity, so the view needs an Activity
 * context.
 */
package com.tormedex.view.search;

import app.util.DensityUtils;
import app.util.ImageLoader;
import util.ReportUtils;
import app.util.TypefaceUtils;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormedex.bean.CellRechargeBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

public class SearchCellView extends RelativeLayout {
    public long lastClickTime = 0;
    public ImageView coverView;
    public TextView titleView;
    public TextView subtitleView;
    public Context context;
    public CellRechargeBean cellBean;
    public TextView actionView;

    //书城Cell，充值包等
    public SearchCellView(Context context) {
        this(context, null);
    }

    public SearchCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        initExtras();
        setupClickListener();
    }

    public final void initViews() {
        View container = LayoutInflater.from(context).inflate(R.layout.view_search_cell, this);
        int avPadding = DensityUtils.dpToPx(context, 20);
        // Padding set here replaces any padding given through attributes: 20dp on each side, 9dp
        // on top and 12dp at the bottom.
        setPadding(avPadding, DensityUtils.dpToPx(context, 9), avPadding, DensityUtils.dpToPx(context, 12));
        coverView = container.findViewById(R.id.imageview);
        // The title id comes from the com.dzpay R class, not this app's R.
        titleView = container.findViewById(com.dzpay.R.id.title);
        subtitleView = container.findViewById(R.id.subtitle);
        actionView = container.findViewById(R.id.action);
        TypefaceUtils.setBoldFont(actionView);
    }

    public final void initExtras() {
    }

    public final void setupClickListener() {
        setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                long currentTimeMillis = System
                        .currentTimeMillis();
                // A click less than 500 ms after the last reported one is not reported; the
                // timestamp moves only when a report is sent.
                if (currentTimeMillis - lastClickTime > 500) {
                    lastClickTime = currentTimeMillis;
                    ReportUtils.reportClick((Activity) context, "ssjgym", "搜索结果", "cell_ssjg", "搜索页cell", cellBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void bindData(CellRechargeBean cellBean) {
        this.cellBean = cellBean;
        ImageLoader.getInstance().loadImageWithPlaceholder(context, coverView, cellBean.getImgUrl(), R.drawable.aa_default_icon);
        // The title view shows the bean's message and the subtitle view shows its title.
        titleView.setText(cellBean.getMessage());
        subtitleView.setText(cellBean.getTitle());
        actionView.setText(cellBean.getActionStr());
        ReportUtils.reportShow((Activity) context, "ssjgym", "搜索结果", "cell_ssjg", "搜索页cell", cellBean);
    }
}
