package com.tormedex.recharge.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dzorder.netbean.PaySingleOrderBeanInfo;
import com.iss.app.IssActivity;
import com.tormedex.AbsLoadActivity;
import com.tormedex.activity.store.CommonStorePageActivity;
import com.tormedex.bean.OrderUnlockTaskInfo;
import com.tormedex.event.EventMessage;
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
public class SingleOrderActivity extends AbsLoadActivity {

    public static final String TAG = "SingleOrderActivity";
    private SingleOrderPresenter mPresenter;
    private OrderSingleChapterView orderSingleChapterView;
    private OrderUnlockChapterView orderUnlockChapterView;

    private boolean isUserIdUpdate = false;

    public static void launch(Activity activity, HashMap<String, String> params) {
        Intent intent = new Intent(activity, SingleOrderActivity.class);
        intent.putExtra("params", params);
        activity.startActivity(intent);
    }

    @Override
    public IssActivity getHostActivity() {
        return this;
    }

    @Override
    public boolean isCustomPv() {
        return true;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    public SingleOrderPresenter getPresenter() {
        return mPresenter;
    }

    public void gotoBookStore() {
        if (mPresenter != null) {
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
        if (!mPresenter.parseIntent(getIntent())) {
            finish();
            return;
        }
        mPresenter.loadOrderInfo();
    }

    @Override
    public void onBackPressed() {
        if (orderUnlockChapterView.getVisibility() == View.VISIBLE) {
            onTaskInfoBack();
            return;
        }
        mPresenter.cancelOrder(2, "订购SYSTEM_BACK", true);
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        orderSingleChapterView.stopCountdown();
        orderUnlockChapterView.stopCountdown();
        super.onDestroy();
    }

    @Override
    public void onEventMainThread(EventMessage eventMessage) {
        super.onEventMainThread(eventMessage);
        int requestCode = eventMessage.getRequestCode();
        if (TAG.equals(eventMessage.getType())) {
            // another user logged in: the page is loaded again once it shows
            if (requestCode == 30029 && !isFinishing()) {
                isUserIdUpdate = true;
            }
        } else if (10022 == requestCode || 10023 == requestCode) {
            // back from the recharge page: the balance has changed
            mPresenter.loadOrderInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isUserIdUpdate) {
            isUserIdUpdate = false;
            mPresenter.loadOrderInfo();
        }
    }

    public void setViewOrderInfo(PaySingleOrderBeanInfo orderInfo) {
        orderSingleChapterView.bind(orderInfo, true);
    }

    public void showDataError() {
        showMessage(R.string.str_order_load_fail);
        finish();
    }

    public void showTaskInfo(OrderUnlockTaskInfo taskInfo) {
        orderUnlockChapterView.bind(mPresenter.orderInfo, taskInfo);
        orderSingleChapterView.setVisibility(View.GONE);
        orderUnlockChapterView.setVisibility(View.VISIBLE);
    }

    public void onTaskInfoBack() {
        orderUnlockChapterView.stopCountdown();
        orderUnlockChapterView.setVisibility(View.GONE);
        orderSingleChapterView.setVisibility(View.VISIBLE);
    }

    @Override
    public String getTagName() {
        return TAG;
    }
}
