/*
 * The single-chapter order page built on OrderPageActivity: initData makes the
 * SingleOrderPresenter and loads the order page, which comes back through setViewOrderInfo, and
 * showTaskInfo swaps the order panel for the unlock-task panel. Which panel is visible decides
 * what back does: from the task panel it returns to the order panel, otherwise it cancels the
 * order through the presenter.
 */
package com.tormedex.recharge.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dzorder.netbean.PaySingleOrderBeanInfo;
import com.tormedex.activity.store.CommonStorePageActivity;
import com.tormedex.bean.OrderUnlockTaskInfo;
import com.tormedex.view.recharge.OrderSingleChapterView;
import com.tormedex.view.recharge.OrderUnlockChapterView;
import com.yj.xskd.R;

import java.util.HashMap;

import app.presenter.SingleOrderPresenter;

/**
 * The order page of one chapter of a book (extra "params": bookId, chapterId, is_reader, ...):
 * the chapter's price and the balance, paying it, and the offer's unlock tasks in place of the
 * order panel when asked for.
 */
public class SingleOrderActivity extends OrderPageActivity<SingleOrderPresenter> {

    public static final String TAG = "SingleOrderActivity";
    private OrderSingleChapterView orderSingleChapterView;
    private OrderUnlockChapterView orderUnlockChapterView;

    public static void launch(Activity activity, HashMap<String, String> params) {
        Intent intent = new Intent(activity, SingleOrderActivity.class);
        intent.putExtra("params", params);
        activity.startActivity(intent);
    }

    public void gotoBookStore() {
        if (mPresenter != null) {
            // The order is cancelled before leaving for the store; mPresenter is null-checked
            // because it is only made in initData.
            mPresenter.cancelOrder(1, "界面返回键取消", true);
        }
        CommonStorePageActivity.launch(this, "", "", "书城");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_order);
    }

    @Override
    public void initView() {
        orderSingleChapterView = findViewById(R.id.orderSingleChapterView);
        orderUnlockChapterView = findViewById(R.id.orderUnlockChapterView);
    }

    @Override
    public void initData() {
        mPresenter = new SingleOrderPresenter(this);
        loadOrderPage();
    }

    @Override
    public void onBackPressed() {
        // While the unlock-task panel shows, back only returns to the order panel and keeps the
        // page open.
        if (orderUnlockChapterView.getVisibility() == View.VISIBLE) {
            onTaskInfoBack();
            return;
        }
        mPresenter.cancelOrder(2, "订购SYSTEM_BACK", true);
    }

    @Override
    public void onDestroy() {
        // Both panels' countdowns are stopped, whichever panel is showing, before the base class
        // destroys the presenter.
        orderSingleChapterView.stopCountdown();
        orderUnlockChapterView.stopCountdown();
        super.onDestroy();
    }

    public void setViewOrderInfo(PaySingleOrderBeanInfo orderInfo) {
        orderSingleChapterView.bind(orderInfo, true);
    }

    public void showTaskInfo(OrderUnlockTaskInfo taskInfo) {
        // The task panel binds to the presenter's order info, so it expects the order page to have
        // loaded first.
        orderUnlockChapterView.bind(mPresenter.orderInfo, taskInfo);
        orderSingleChapterView.setVisibility(View.GONE);
        orderUnlockChapterView.setVisibility(View.VISIBLE);
    }

    public void onTaskInfoBack() {
        // The countdown stops when the task panel hides; only showTaskInfo shows the panel again.
        orderUnlockChapterView.stopCountdown();
        orderUnlockChapterView.setVisibility(View.GONE);
        orderSingleChapterView.setVisibility(View.VISIBLE);
    }

    @Override
    public String getTagName() {
        return TAG;
    }
}
