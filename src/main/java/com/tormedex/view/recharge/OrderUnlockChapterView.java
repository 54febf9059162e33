/*
 * Shows the wait-to-unlock panel for a chapter. bind stores the order response and task info,
 * fills the task list and starts a one-second countdown on a main-thread Handler that decrements
 * taskInfo.time until zero. Each tick redraws the progress bar and time text through
 * updateCountdown. updateCountdown also switches the confirm button between going to recharge and,
 * once time reaches zero, placing the order through the SingleOrderPresenter of the hosting
 * SingleOrderActivity. stopCountdown cancels the pending tick.
 */
package com.tormedex.view.recharge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tormedex.bean.OrderUnlockTaskInfo;
import com.tormedex.recharge.order.SingleOrderActivity;
import com.dzorder.netbean.PaySingleOrderBeanInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import app.presenter.SingleOrderPresenter;

/**
 * 订购解锁界面。
 *
 */
public class OrderUnlockChapterView extends LinearLayout {
    public ImageView backButton;

    public TextView chapterNameView;
    public ProgressBar progressBar;
    public TextView timeView;

    public LinearLayout taskLayout;
    public TextView confirmButton;
    public OrderUnlockEmptyView emptyView;

    public OrderUnlockTaskInfo taskInfo;
    public PaySingleOrderBeanInfo orderInfo;

    public final int messageWhat = 0x01;
    public final int tickIntervalMs = 1000;
    /**
     * Stops rescheduling once time is at or below zero. The tick that brings time to 0 still runs
     * updateCountdown, which switches the button to its finished state.
     */
    public Handler timerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (taskInfo == null || taskInfo.time <= 0) {
                return;
            }
            taskInfo.time--;
            updateCountdown();
            timerHandler.sendEmptyMessageDelayed(messageWhat, tickIntervalMs);
        }
    };

    public OrderUnlockChapterView(Context context) {
        this(context, null);
    }

    /**
     * 构造器。
     * @param context   应用上下文环境。
     * @param attrs 属性集。
     */
    public OrderUnlockChapterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    /**
     * 绑定订单信息。
     * @param orderInfo 订单信息。
     * @param taskInfo  任务信息。
     */
    public void bind(PaySingleOrderBeanInfo orderInfo, OrderUnlockTaskInfo taskInfo) {
        //填入章节信息
        this.orderInfo = orderInfo;
        this.taskInfo = taskInfo;

        chapterNameView.setText(taskInfo.chapterName);
        updateCountdown();
        // Removing first keeps a single tick chain when bind runs again, so time drops once per
        // second.
        timerHandler.removeMessages(messageWhat);
        timerHandler.sendEmptyMessageDelayed(messageWhat, tickIntervalMs);

        //填入解锁描述
        if (taskInfo.taskList == null || taskInfo.taskList.size() == 0) {
            if (emptyView == null) {
                emptyView = new OrderUnlockEmptyView(getContext());
            }

            LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            taskLayout.removeAllViews();
            taskLayout.addView(emptyView, layoutParams);
        } else {
            taskLayout.removeAllViews();
            // The title row is inflated first, then one OrderUnlockTaskView per item is appended
            // below it in list order.
            LayoutInflater.from(getContext()).inflate(R.layout.view_order_unlock_task_title, taskLayout, true);

            for (OrderUnlockTaskInfo.TaskItem item : taskInfo.taskList) {
                LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                OrderUnlockTaskView taskView = new OrderUnlockTaskView(getContext());
                taskView.bind(item);
                taskLayout.addView(taskView, layoutParams);
            }
        }
    }

    /**
     * 停止倒计时。
     */
    public void stopCountdown() {
        timerHandler.removeMessages(messageWhat);
    }

    /**
     * 格式化时长。
     * @param second 秒数。
     * @return  `00:00:00`格式的字符串。
     */
    public final String formatDuration(long second) {
        // Same conversion as in the single-chapter panel; for example, 59 seconds gives
        // "00:00:59".
        final long hourUnit = 3600L;
        int hours = (int) (second / hourUnit);
        int minute = (int) ((second - hours * hourUnit) / 60);
        int sc = (int) (second - hours * hourUnit - minute * 60);

        StringBuilder sb = new StringBuilder();
        sb.append(hours < 10 ? "0" + hours : "" + hours).append(":");
        sb.append(minute < 10 ? "0" + minute : "" + minute).append(":");
        sb.append(sc < 10 ? "0" + sc : "" + sc);

        return sb.toString();
    }

    /**
     * 初始化视图。
     * @param context   应用上下文环境。
     */
    public final void init(Context context) {
        // Clickable, so touches on empty parts of the panel are consumed here instead of reaching
        // views behind it.
        setClickable(true);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.shape_order_chapter_bg);
        LayoutInflater.from(context).inflate(R.layout.view_order_unlock_chapter, this, true);

        backButton = findViewById(R.id.imageView_back);
        // Back hands control to the activity's onTaskInfoBack, which requires the context to be a
        // SingleOrderActivity.
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ((SingleOrderActivity) getContext()).onTaskInfoBack();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        chapterNameView = findViewById(R.id.textView_chapterName);
        progressBar = findViewById(R.id.progressBar);
        timeView = findViewById(R.id.textView_time);
        taskLayout = findViewById(R.id.layout_task);
        confirmButton = findViewById(R.id.textView_unlockConfirm);
    }

    /**
     * 更新解锁时间的UI方法。
     */
    public final void updateCountdown() {
        if (taskInfo == null) {
            return;
        }

        // The progress counts elapsed seconds: totalTime 600 and time 540 give a max of 600 and a
        // progress of 60. Both values are cast to int.
        progressBar.setMax((int) taskInfo.totalTime);
        progressBar.setProgress((int) (taskInfo.totalTime - taskInfo.time));

        String timeText = formatDuration(taskInfo.time);
        timeView.setText(timeText);

        // Each call replaces the confirm listener, so its action matches the latest time. At 0 it
        // places the order with auto-order false; otherwise it goes to recharge.
        if (taskInfo.time == 0) {
            confirmButton.setText("解锁完成，立即阅读");
            confirmButton.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SingleOrderPresenter singleOrderPresenter = getSingleOrderPresenter();
                    if (singleOrderPresenter == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    singleOrderPresenter.confirmOrder(orderInfo, false); //解锁完成支付
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            confirmButton.setText("不等了，去充值");
            confirmButton.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SingleOrderPresenter singleOrderPresenter = getSingleOrderPresenter();
                    if (singleOrderPresenter == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    singleOrderPresenter.toRecharge(orderInfo, "主动进入", false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Casts the context to SingleOrderActivity. When the presenter is null, the confirm listeners
     * run only the click hook and return.
     */
    public SingleOrderPresenter getSingleOrderPresenter() {
        return ((SingleOrderActivity) getContext()).getPresenter();
    }
}
