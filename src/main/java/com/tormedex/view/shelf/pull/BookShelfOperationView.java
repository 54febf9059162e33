/*
 * Top strip of the bookshelf showing the current time, a sign-in status text and a bubble; the
 * constructor inflates the layout, fills in the time and status text, then wires the clicks.
 * Clicks on the read and time views open the read record, and the status view opens the sign page,
 * except for ad-free users, who get a toast on the status view instead. Every click is then
 * reported through SensorsDataAutoTrackHelper. updateBubble shows or hides the bubble and, for
 * non-cached data, stores the sign state and day count.
 */
package com.tormedex.view.shelf.pull;

import app.util.FeatureSwitch;
import app.util.SpUtil;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tracker.TrackerManager;

import com.tormedex.bean.BookShelfOperation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import app.glide.AppState;
import toast.ToastUtils;

/**
 * 功能描述：书架操作入口
 */
public class BookShelfOperationView extends LinearLayout implements View.OnClickListener {
    public TextView timeView;
    public TextView signStatusView;//签到状态
    public RelativeLayout topLayout; // 顶部书架布局，已阅、时间、签到区域
    public TextView bubbleView;//当天签到获取的福利气泡


    public BookShelfOperationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Order matters: init and bindClickListeners use the view fields that initViews looks up,
        // so calling them earlier would hit null fields.
        initViews();
        init();
        bindClickListeners();
    }

    public void setTopVisible(boolean flag){
        if(flag){
            topLayout.setVisibility(VISIBLE);
        }else {
            topLayout.setVisibility(GONE);
        }
    }

    public void initViews(){
        // Inflating with this view as parent attaches the layout's children here, so the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.dz_view_shelf_operation_style2, this);
        timeView = findViewById(R.id.textview_time);
        signStatusView = findViewById(R.id.tv_sign_status);
        topLayout = findViewById(R.id.layout_top);
        bubbleView = findViewById(R.id.signCell);

    }

    /**
     * 初始化接口数据
     */
    public void init() {
        updateTime();
        updateSignStatus();
    }


    /**
     * 更新签到状态
     *
     */
    public void updateSignStatus() {
        String signName = FeatureSwitch.getSignStatusText(getContext());
        signStatusView.setText(signName);
    }

    public void bindClickListeners() {
        findViewById(R.id.textview_has_read).setOnClickListener(this);
        timeView.setOnClickListener(this);
        signStatusView.setOnClickListener(this);
    }

    //显示时间
    public void updateTime() {
        String timeNow = FeatureSwitch.getCurrentTimeText();
        timeView.setText(timeNow);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int i = v.getId();
        // The read and time views share one action; for ad-free users it does nothing beyond the
        // click tracking at the end.
        if (i == R.id.textview_has_read || i == R.id.textview_time) {
            if (!SpUtil.getInstance(getContext()).isAdFreeUser()) {
                TrackerManager.getInstance().openReadRecord(getContext());
            }
        } else if (i == R.id.tv_sign_status) {
            if (SpUtil.getInstance(getContext()).isAdFreeUser()) {
                Context context = getContext();
                // Ad-free users get a toast instead of the sign page: AppState.adFreeTip if it is
                // non-empty, otherwise the string resource.
                String adFreeToast = AppState.adFreeTip;
                if (TextUtils.isEmpty(adFreeToast)) {
                    adFreeToast = context.getString(R.string.str_ad_free_user_tip);
                }
                ToastUtils.showToast(adFreeToast);
            } else {
                TrackerManager.getInstance().openSignPage("sj", "书架", getContext());
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void updateBubble(BookShelfOperation bookShelfOperation,boolean isCache){
        // A null operation leaves both the bubble and the stored sign state unchanged.
        if (bookShelfOperation == null){
            return;
        }
        // Only non-cached data is passed to saveSignState; cached data just updates the bubble's
        // visibility.
        if (!isCache) {
            FeatureSwitch.saveSignState(bookShelfOperation.isSign(),bookShelfOperation.sign_days);
        }
        if(bookShelfOperation.isBubbleShow()){
            bubbleView.setVisibility(View.VISIBLE);
        }else {
            bubbleView.setVisibility(View.GONE);
        }

    }

}
