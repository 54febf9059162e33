/*
 * A 44dp-high vertical strip that shows a template's title as a load-more link. A debounced tap on
 * the title asks the presenter to open the template's action with that title. setTemplet supplies
 * both the displayed text and the data the click uses, and a null template changes neither.
 */
package com.tormedex.view.freeArea;

import app.util.DensityUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormedex.bean.Store.TempletInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import app.presenter.FreeTempletPresenter;

/**
 * 加载更多。。。
 */
public class FreeLoadMoreView extends LinearLayout {

    private TextView titleView;
    private Context context;

    private TempletInfo templet;

    private FreeTempletPresenter presenter;

    private long lastClickTime = 0;

    public FreeLoadMoreView(Context mContext, FreeTempletPresenter presenter) {
        super(mContext);
        context = mContext;
        this.presenter = presenter;
        initLayout();
        initExtra();
        setClickListener();
    }


    private void initExtra() {
    }

    public void setTemplet(TempletInfo mTemplet) {
        if (mTemplet == null) {
            return;
        }
        templet = mTemplet;
        titleView.setText(mTemplet.title);
    }

    private void initLayout() {
        // 44dp is converted to pixels for the current screen density and used as the row height,
        // not as padding.
        int padding = DensityUtils.dp2px(context, 44);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                padding));
        setOrientation(VERTICAL);
        final View mView = LayoutInflater.from(context).inflate(R.layout.view_free_loadmore, this);
        titleView = mView.findViewById(R.id.tv_loadmore_title);
    }

    private void setClickListener() {

        titleView.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                long thisClickTime = System.currentTimeMillis();
                // 防止重复点击
                if (thisClickTime - lastClickTime > 500) {
                    // Taps before any template is set are ignored, but they still start a new 500
                    // ms window because lastClickTime is updated below.
                    if (templet != null) {
                        presenter.openAction(templet.action, templet.title);
                    }
                    lastClickTime = thisClickTime;
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });
    }
}
