/*
 * Second-level recharge screen that shows the money options of one RechargeListBean and starts
 * payment through RechargeListPresenterImpl. launch starts whatever intent the caller built.
 * initData reads that intent's listBean extra, sets the title and fills RechargeSelectMoneyView;
 * it finishes the page when the intent or the extra is missing. The activity implements
 * RechargeListView for the presenter and the money view: buttonRecharge forwards to the presenter,
 * the finish callbacks close the page, and most other callbacks have empty bodies.
 */
package com.tormedex.recharge.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tormedex.AbsSkinActivity;
import com.tormedex.bean.SubscribeItem;
import com.tormedex.bean.VipOpenListBeanInfo;
import com.tormedex.bean.recharge.RechargeListBean;
import com.tormedex.bean.recharge.RechargeListBeanInfo;
import com.tormedex.bean.recharge.RechargeMoneyBean;
import com.tormedex.view.DianZhongCommonTitle;
import com.tormedex.view.recharge.RechargeSelectMoneyView;
import com.iss.app.IssActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import app.view.RechargeListView;

import java.util.HashMap;

import app.presenter.RechargeListPresenterImpl;
import app.presenter.RechargeView;

/**
 * 充值二级页面：展示所选充值项的金额列表
 */

public class RechargeTwoPageActivity
        extends AbsSkinActivity implements RechargeListView {
    public static final String TAG = "RechargeTwoPageActivity";
    private RechargeSelectMoneyView selectMoneyView;
    private DianZhongCommonTitle title;

    /**
     * Created in initData; buttonRecharge calls it, so it depends on initData having run.
     */
    private RechargeView presenter;

    /**
     * 入口
     */
    public static void launch(Activity acty, Intent intent) {
        // The intent must target this activity and carry a RechargeListBean under listBean, or
        // initData closes the page.
        acty.startActivity(intent);
        IssActivity.showActivity(acty);
    }


    @Override
    public IssActivity getHostActivity() {
        return this;
    }

    public void onMyBackPressed() {

    }

    @Override
    public String getTagName() {
        return TAG;
    }

    @Override
    public void initData() {
        super.initData();
        presenter = new RechargeListPresenterImpl(this);
        selectMoneyView.setListUI(this);
        Intent intent = getIntent();
        // Loading is shown and the presenter is initialized before the extra is checked, so both
        // happen even when the page then finishes.
        presenter.showRechargeLoading();
        presenter.initData();
        if (intent != null) {
            RechargeListBean bean = (RechargeListBean) intent.getSerializableExtra("listBean");
            if (bean != null) {
                String name = bean.getName();
                title.setTitle(name);
                // The bean's name becomes the title, and its money list is handed to the selection
                // view.
                selectMoneyView.addRechargeMoneys(bean.getRechargeMoneyList());
            } else {
                // Without a bean there is nothing to show, so the page closes.
                finish();
            }
        } else {
            finish();
        }

    }

    @Override
    public void initView() {
        super.initView();
        title = findViewById(R.id.commontitle);
        selectMoneyView = findViewById(R.id.rechargeselectmoney);
    }


    @Override
    public void onCreate(Bundle saveBundle) {
        super.onCreate(saveBundle);
        setContentView(R.layout.activity_rechargetwolevel);
    }

    @Override
    public void setListener() {
        super.setListener();
        title.setLeftClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                RechargeTwoPageActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * This callback and the others with empty bodies ignore what the presenter sends them.
     */
    @Override
    public void removeMoneyBean(RechargeMoneyBean moneyBean) {

    }

    @Override
    public void setNetErrorShow() {

    }

    @Override
    public void setRequestDataSuccess() {

    }

    @Override
    public void setRechargeList(RechargeListBeanInfo rechargeListBeanInfo, String chapterId) {

    }

    @Override
    public void referenceSelectMoneyView(RechargeMoneyBean changeRechargeMoneyBean) {

    }

    public void referenceSelectPaywayView(final RechargeListBean rechargeListBeanTemp) {

    }

    @Override
    public void setLotteryTitle(String title) {

    }

    @Override
    public void setPackOrderInfoView(final String id, final String couponId, final String couponAmount, final String useCouponGrant) {

    }

    @Override
    public void setLotOrderViewInfos(final String[] split) {

    }

    @Override
    public void buttonRecharge(RechargeMoneyBean rechargeMoneyModel) {
        // A null selection is dropped instead of being passed to the presenter.
        if (rechargeMoneyModel != null) {
            presenter.buttonRecharge(rechargeMoneyModel);
        }

    }

    @Override
    public void setLotteryOrderInfo(HashMap<String, String> map) {

    }

    @Override
    public void setInfoViewStatus(int type) {

    }

    public void intentToTwoLevelPage(RechargeListBean listBean) {

    }

    public void referenceCouponView(RechargeMoneyBean changeRechargeMoneyBean) {

    }

    @Override
    public void updateUserInfoBalance(String sid, String account, String goldCurrency, String userIcon) {

    }

    @Override
    public void setVipOpenTopInfo(VipOpenListBeanInfo.VipOpenListBean vipOpenListBean) {

    }

    /**
     * This page reports fixed values: an empty coupon id, an empty coupon log status and lottery
     * type 0.
     */
    public String getSelectCouponId() {
        return "";
    }

    @Override
    public void finishActivity() {
        // finishActivity, closedCurrentPage and lotteryFailed all do nothing but close the page.
        finish();
    }

    @Override
    public void closedCurrentPage() {
        finish();
    }

    @Override
    public void lotteryFailed() {
        finish();
    }

    public String getLogCouponStatus() {
        return "";
    }

    @Override
    public int getRechargeLotteryType() {
        return 0;
    }

    @Override
    public void rechargeSub(SubscribeItem item) {

    }
}
