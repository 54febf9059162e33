package com.tormedex.recharge.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dzorder.netbean.PayLotOrderPageBeanInfo;
import com.iss.app.IssActivity;
import com.tormedex.AbsLoadActivity;
import com.tormedex.event.EventMessage;
import com.tormedex.view.recharge.OrderLotChapterView;
import com.yj.xskd.R;

import java.util.HashMap;

import presenter.LotOrderPresenter;

/**
 * The batch order page (extra "params": bookId, chapterId from which chapters are bought,
 * is_reader, source): the batches offered, the balance, and paying the batch chosen.
 */
public class LotOrderPageActivity extends AbsLoadActivity {

    public static final String TAG = "LotOrderPageActivity";
    private LotOrderPresenter mPresenter;
    private OrderLotChapterView orderLotChapterView;

    private boolean isUserIdUpdate = false;

    public static void launch(Activity activity, HashMap<String, String> params) {
        Intent intent = new Intent(activity, LotOrderPageActivity.class);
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

    public LotOrderPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lot_order_page);
    }

    @Override
    public void initView() {
        orderLotChapterView = findViewById(R.id.orderLotChapterView);
    }

    @Override
    public void initData() {
        mPresenter = new LotOrderPresenter(this);
        // the back button works before the batches arrive
        orderLotChapterView.bindOrderInfo(null, null);
        if (!mPresenter.parseIntent(getIntent())) {
            finish();
            return;
        }
        mPresenter.loadOrderInfo();
    }

    @Override
    public void onBackPressed() {
        mPresenter.exitPage(2, "订购SYSTEM_BACK");
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onEventMainThread(EventMessage eventMessage) {
        super.onEventMainThread(eventMessage);
        int requestCode = eventMessage.getRequestCode();
        if (TAG.equals(eventMessage.getType())) {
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

    public void setOrderInfo(PayLotOrderPageBeanInfo info) {
        orderLotChapterView.bindOrderInfo(info, mPresenter.params.get("source"));
    }

    public void showDataError() {
        showMessage(R.string.str_order_load_fail);
        finish();
    }

    @Override
    public String getTagName() {
        return TAG;
    }
}
