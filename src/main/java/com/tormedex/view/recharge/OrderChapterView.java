package com.tormedex.view.recharge;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dzorder.netbean.PaySingleOrderBeanInfo;
import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.skits.PlayLetOrderActivity;
import com.tormedex.bean.OrderUnlockTaskInfo;
import com.tormedex.view.playlet.UnlockPlayLetChapterView;
import com.yj.xskd.R;

import app.util.SpUtil;

/**
 * The short-drama unlock page's panel: the episode's order ({@link UnlockPlayLetChapterView}),
 * the free-unlock offer of the order when there is one, and in place of the order, the offer's
 * unlock tasks. A task done on a web page is looked at again when the page comes back.
 */
public class OrderChapterView extends LinearLayout {
    private UnlockPlayLetChapterView unlockChapterView;
    private TextView offerText;
    private LinearLayout taskLayout;
    private TextView taskTitle;
    private LinearLayout taskList;
    /** A task's web page was opened: its state is asked for again when the page comes back. */
    private boolean taskPending;

    public OrderChapterView(Context context) {
        this(context, null);
    }

    public OrderChapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_order_chapter, this, true);
        unlockChapterView = findViewById(R.id.unlockChapterView);
        offerText = findViewById(R.id.tvUnlockOffer);
        taskLayout = findViewById(R.id.taskLayout);
        taskTitle = findViewById(R.id.tvTaskTitle);
        taskList = findViewById(R.id.taskList);
        offerText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof PlayLetOrderActivity) {
                    ((PlayLetOrderActivity) getContext()).getPresenter().loadOrderUnlockTask();
                }
            }
        });
        findViewById(R.id.tvTaskBack).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTaskInfoBack();
            }
        });
    }

    /**
     * Shows the episode's order (isReader: opened while watching).
     */
    public void bindData(PaySingleOrderBeanInfo orderInfo, boolean isReader) {
        unlockChapterView.setOrderInfo(orderInfo, isReader);
        PaySingleOrderBeanInfo.OrderActiveBean offer = orderInfo.orderPage == null ? null : orderInfo.orderPage.openObj;
        if (offer != null && !TextUtils.isEmpty(offer.confId) && !TextUtils.isEmpty(offer.unlockTips)) {
            offerText.setText(offer.unlockTips);
            offerText.setVisibility(VISIBLE);
        } else {
            offerText.setText("");
            offerText.setVisibility(GONE);
        }
    }

    /**
     * The balance changed (after a recharge): shows the stored one.
     */
    public void refresh() {
        SpUtil sp = SpUtil.getInstance(getContext());
        unlockChapterView.setRemainText(String.valueOf(sp.getKdAmount() + sp.getDjqAmount()));
    }

    public boolean isTaskPending() {
        return taskPending;
    }

    /**
     * Shows the offer's tasks in place of the order.
     */
    public void showTaskInfo(OrderUnlockTaskInfo taskInfo) {
        taskPending = false;
        taskTitle.setText(taskInfo.chapterName);
        taskList.removeAllViews();
        for (final OrderUnlockTaskInfo.TaskItem item : taskInfo.taskList) {
            TextView row = new TextView(getContext());
            row.setPadding(0, 24, 0, 24);
            row.setText(TextUtils.isEmpty(item.info) ? item.title : item.title + "  " + item.info);
            if (!TextUtils.isEmpty(item.url)) {
                row.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        taskPending = true;
                        CenterDetailActivity.show(getContext(), item.url);
                    }
                });
            }
            taskList.addView(row);
        }
        unlockChapterView.setVisibility(GONE);
        offerText.setVisibility(GONE);
        taskLayout.setVisibility(VISIBLE);
    }

    /**
     * Back from the tasks to the order.
     */
    public void onTaskInfoBack() {
        taskPending = false;
        taskLayout.setVisibility(GONE);
        unlockChapterView.setVisibility(VISIBLE);
        offerText.setVisibility(TextUtils.isEmpty(offerText.getText()) ? GONE : VISIBLE);
    }

    /**
     * The page goes away: the ad countdown stops.
     */
    public void release() {
        unlockChapterView.cancelCountDown();
    }
}
