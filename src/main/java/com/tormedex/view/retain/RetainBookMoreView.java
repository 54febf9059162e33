/*
 * Provides the trailing entry of the retention list. It sets full-width, content-height layout
 * params, inflates a fixed layout, and on tap launches Main2Activity and then finishes the current
 * Activity.
 */
package com.tormedex.view.retain;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.tormedex.activity.Main2Activity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

public class RetainBookMoreView extends FrameLayout {

    public Context context;

    public RetainBookMoreView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public final void init() {
        setupLayout();
        initExtras();
        setupClickListener();
    }

    public final void setupClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                openMainPage();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public final void setupLayout() {
        // The entry spans the parent's width and takes the height of its inflated content. The
        // params are set before the layout is inflated into this view.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        LayoutInflater.from(context).inflate(R.layout.view_retain_book_more, this);
    }

    public void openMainPage() {
        // The new screen is started before the hosting Activity is finished. The cast in the next
        // step requires this view to be hosted in an Activity.
        Main2Activity.launch(getContext(), 1);
        ((Activity) getContext()).finish();
    }

    public final void initExtras() {

    }
}
