/*
 * A 48dp-high title bar that shows a template's title and, when the template has an action, a
 * "more" text and icon that lead to it. setTemplet sets the visibility of both from whether action
 * is null. The debounced click on the "more" text passes the action and title to the presenter. On
 * pads the title uses the normal font at 23dip.
 */
package com.tormedex.view.freeArea;

import app.util.TypefaceUtils;
import app.util.DeviceUtils;
import app.util.DensityUtils;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormedex.bean.Store.TempletInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import app.presenter.FreeTempletPresenter;

/**
 * 标题栏（带“更多”入口）
 */
public class FreeMoreTitleView extends RelativeLayout {

    private TextView titleView;
    private TextView moreView;
    private ImageView iconView;
    private Context context;

    private FreeTempletPresenter presenter;

    private long lastClickTime = 0;
    private TempletInfo templet;


    public FreeMoreTitleView(Context mContext, FreeTempletPresenter presenter) {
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
        // A null template leaves the previous title, visibility and click target in place.
        if (mTemplet == null) {
            return;
        }
        templet = mTemplet;
        titleView.setText(mTemplet.title);

        // The icon and the more text are shown or hidden together, but only the text has a click
        // listener in this class.
        if (mTemplet.action != null) {
            iconView.setVisibility(VISIBLE);
            moreView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
            moreView.setVisibility(GONE);
        }
    }

    private void initLayout() {
        int titleH = DensityUtils.dp2px(context, 48);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                titleH));
        final View mView = LayoutInflater.from(context).inflate(R.layout.view_free_moretitle, this);
        titleView = mView.findViewById(R.id.textview_title);
        iconView = mView.findViewById(R.id.imageview);
        moreView = mView.findViewById(R.id.text_more);
        if (DeviceUtils.isPad()) {
            TypefaceUtils.setNormalFont(titleView);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
        }
    }

    private void setClickListener() {

        moreView.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                long thisClickTime = System.currentTimeMillis();
                // 防止重复点击
                if (thisClickTime - lastClickTime > 500) {
                    // Checked again at click time, so a tap before any template is bound opens
                    // nothing; the debounce window is still reset.
                    if (templet != null && templet.action != null) {
                        presenter.openAction(templet.action, templet.title);
                    }
                    lastClickTime = thisClickTime;
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });
    }
}
