/*
 * Full-size vertical layout holding one go-to-store text. A debounced click on it asks the
 * presenter to open the action and title of the template given through setTemplet. The presenter
 * is fixed at construction, while the template can be replaced at any time and is read only when a
 * click is accepted.
 */
package com.tormedex.view.freeArea;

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
 * 前往书城。。。
 */
public class FreeEmptyView extends LinearLayout {

    private TextView goStoreView;
    private FreeTempletPresenter presenter;
    private long lastClickTime = 0;
    private Context context;
    private TempletInfo templet;


    public FreeEmptyView(Context mContext, FreeTempletPresenter mPresenter) {
        super(mContext);
        context = mContext;
        presenter = mPresenter;
        initLayout();
        initExtra();
        setClickListener();
    }


    private void initExtra() {
    }

    public void setTemplet(TempletInfo mTemplet) {
        // Stored as given, without a check; the click handler reads its action and title directly,
        // so a template must be set before the first accepted tap.
        templet = mTemplet;
    }

    private void initLayout() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        setOrientation(VERTICAL);
        final View mView = LayoutInflater.from(context).inflate(R.layout.view_free_empety, this);
        goStoreView = mView.findViewById(R.id.tv_go_store);
    }

    private void setClickListener() {

        goStoreView.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                long thisClickTime = System.currentTimeMillis();
                // 防止重复点击
                if (thisClickTime - lastClickTime > 500) {
                    presenter.openAction(templet.action, templet.title);
                    // Moved only by accepted clicks: taps at 1000, 1400 and 1600 ms pass, are
                    // dropped (400 ms) and pass (600 ms).
                    lastClickTime = thisClickTime;
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
