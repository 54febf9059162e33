/*
 * Shows one unlock task as a row with a title, a description and a button, and turns button clicks
 * into presenter calls, tracking events or a link being opened. bind stores the TaskItem and sets
 * the button text and background from its status. A click reads that stored item again and
 * branches first on status, then on type. The presenter comes from casting the view's Context to
 * SingleOrderActivity, so the view must live inside that activity.
 */
package com.tormedex.view.recharge;

import app.util.DensityUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tracker.TrackerManager;

import com.tormedex.bean.OrderUnlockTaskInfo;
import com.tormedex.recharge.order.SingleOrderActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import tracker.EventTracker;

import app.presenter.SingleOrderPresenter;

/**
 * 订购解锁任务view
 */
public class OrderUnlockTaskView extends RelativeLayout {
    public TextView btnSubmit;
    public TextView tvTitle;
    public TextView tvDes;
    /**
     * Set only by bind; onSubmitClick does nothing while it is null, but submitTask reads it
     * without a check.
     */
    public OrderUnlockTaskInfo.TaskItem taskItem;

    public OrderUnlockTaskView(Context context) {
        this(context, null);
    }

    public OrderUnlockTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Fires an implicit ACTION_VIEW intent for the parsed Uri, so whichever app handles that
     * scheme opens it.
     */
    public void openUrl(String url) {
        Intent webViewIntent = new Intent();
        webViewIntent.setAction(Intent.ACTION_VIEW);
        webViewIntent.setData(Uri.parse(url));
        getContext().startActivity(webViewIntent);
    }

    public void submitTask() {
        SingleOrderPresenter presenter = getSingleOrderPresenter();
        if (null != presenter) {
            // This path passes 3, while the link and claim paths in onSubmitClick pass 2.
            presenter.handleTask(taskItem.id, 3);
        }
        // The submit event is tracked even when no presenter was found.
        EventTracker.trackTaskSubmit(taskItem.id, false);
    }

    public SingleOrderPresenter getSingleOrderPresenter() {
        // Needs the view's Context to be a SingleOrderActivity; any other Context makes this cast
        // throw ClassCastException.
        return ((SingleOrderActivity) getContext()).getPresenter();
    }

    public void onSubmitClick() {
        // Status 2, which bind shows as 已完成, ignores clicks, as does any status other than 0 or 1.
        if (taskItem != null && taskItem.status != 2) {
            if (taskItem.status == 0) {
                if (taskItem.type == 1) {
                    submitTask();
                } else if (taskItem.type == 2) {
                    // Type 2 only records two tracking events and makes no presenter call.
                    TrackerManager.getInstance().trackEvent("dgjs_v1", "订购", getContext());
                    EventTracker.trackTaskSubscribe(taskItem.id);
                } else if (taskItem.type == 4) {
                    //链接跳转
                    if (TextUtils.isEmpty(taskItem.url)) {
                        // A link task with an empty or null URL does nothing and the presenter is
                        // not told.
                        return;
                    }
                    openUrl(taskItem.url);
                    SingleOrderPresenter presenter = getSingleOrderPresenter();
                    if (presenter != null) {
                        // The task is reported only after the link has been handed to
                        // startActivity.
                        presenter.handleTask(taskItem.id, 2);
                    }
                }
            } else if (taskItem.status == 1) {
                //领取
                SingleOrderPresenter presenter = getSingleOrderPresenter();
                if (presenter != null) {
                    presenter.handleTask(taskItem.id, 2);
                }
            }
        }
    }

    public final void initView(Context context) {
        // attachToRoot is true, so the layout's children become children of this view, and
        // findViewById below can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_order_unlock_task, this, true);
        int padding = DensityUtils.dip2px(context, 10);
        setPadding(0, padding, 0, padding);
        tvTitle = findViewById(R.id.textView_taskTitle);
        tvDes = findViewById(R.id.textView_taskDes);
        btnSubmit = findViewById(R.id.textView_submit);
        btnSubmit.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The task logic runs before the analytics helper records the click.
                onSubmitClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    public void bind(OrderUnlockTaskInfo.TaskItem item) {
        this.taskItem = item;
        tvTitle.setText(item.title);
        tvDes.setText(item.info);
        // Statuses 0 and 2 share the btn01 background and differ only in text; status 1 uses
        // btn02. Any other status keeps the text and background set by an earlier bind.
        if (item.status == 0) {
            btnSubmit.setText("去完成");
            btnSubmit.setTextColor(0xff3a4a5a);
            btnSubmit.setBackgroundResource(R.drawable.selector_order_unlock_task_btn01);
        } else if (item.status == 1) {
            btnSubmit.setText("领取");
            btnSubmit.setTextColor(0xff3a4a5a);
            btnSubmit.setBackgroundResource(R.drawable.selector_order_unlock_task_btn02);
        } else if (item.status == 2) {
            btnSubmit.setText("已完成");
            btnSubmit.setTextColor(0xff3a4a5a);
            btnSubmit.setBackgroundResource(R.drawable.selector_order_unlock_task_btn01);
        }
    }
}
