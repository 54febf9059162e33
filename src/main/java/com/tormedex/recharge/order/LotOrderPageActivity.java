package com.tormedex.recharge.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dzorder.netbean.PayLotOrderPageBeanInfo;
import com.tormedex.view.recharge.OrderLotChapterView;
import com.yj.xskd.R;

import java.util.HashMap;

import presenter.LotOrderPresenter;

/**
 * The batch order page (extra "params": bookId, chapterId from which chapters are bought,
 * is_reader, source): the batches offered, the balance, and paying the batch chosen.
 */
public class LotOrderPageActivity extends OrderPageActivity<LotOrderPresenter> {

    public static final String TAG = "LotOrderPageActivity";
    private OrderLotChapterView orderLotChapterView;

    public static void launch(Activity activity, HashMap<String, String> params) {
        Intent intent = new Intent(activity, LotOrderPageActivity.class);
        intent.putExtra("params", params);
        activity.startActivity(intent);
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
        loadOrderPage();
    }

    @Override
    public void onBackPressed() {
        mPresenter.exitPage(2, "订购SYSTEM_BACK");
    }

    public void setOrderInfo(PayLotOrderPageBeanInfo info) {
        orderLotChapterView.bindOrderInfo(info, mPresenter.params.get("source"));
    }

    @Override
    public String getTagName() {
        return TAG;
    }
}
