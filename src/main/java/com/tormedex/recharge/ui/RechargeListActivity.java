/*
 * The recharge page shows the balance, the first group of coin products with the subscription
 * plans, links to further groups and the coupon in use, and hands every purchase to
 * RechargeListPresenterImpl. initData starts the presenter and requests the list. The presenter
 * answers through the RechargeListView methods: setRechargeList fills the content, and
 * setRequestDataSuccess or setNetErrorShow decides which of the loading, content and no-network
 * views shows. listInfo, products and coupon hold the last list, the products still offered and
 * the chosen coupon. The coupon's id is mirrored in the presenter's selectedCouponId so it can be
 * matched again after a reload.
 */
package com.tormedex.recharge.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iss.app.IssActivity;
import com.tormedex.AbsSkinActivity;
import com.tormedex.bean.CouponBean;
import com.tormedex.bean.SubscribeItem;
import com.tormedex.bean.VipOpenListBeanInfo;
import com.tormedex.bean.recharge.RechargeListBean;
import com.tormedex.bean.recharge.RechargeListBeanInfo;
import com.tormedex.bean.recharge.RechargeMoneyBean;
import com.tormedex.view.DianZhongCommonTitle;
import com.tormedex.view.DianzhongDefaultView;
import com.tormedex.view.recharge.RechargeInfoView;
import com.tormedex.view.recharge.RechargeSelectMoneyView;
import com.yj.xskd.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.presenter.RechargeListPresenterImpl;
import app.view.RechargeListView;
import toast.ToastUtils;

/**
 * The recharge page: the user's balance, the coin products (one selected, bought with the button
 * below), the subscription plans, the coupon to use and restoring purchases. Opened through
 * RechargeListPresenterImpl.openRechargeList*; the result goes to the listener given there.
 */
public class RechargeListActivity extends AbsSkinActivity implements RechargeListView {
    /**
     * Used both as the request code and as the result code the coupon page must answer with;
     * onActivityResult reads the coupon only when both match.
     */
    private static final int REQUEST_COUPON = 1001;

    /** Hashes of the products and plans already reported as shown, so each is reported once. */
    public Set<Integer> czhdHashKeys = new HashSet<>();

    /**
     * Made in initData; onResume and onDestroy check it for null, and the other handlers do not.
     */
    private RechargeListPresenterImpl presenter;
    private DianZhongCommonTitle title;
    private TextView balanceView;
    private RechargeInfoView infoView;
    private View couponLayout;
    private TextView couponValueView;
    private RechargeSelectMoneyView selectMoneyView;
    private LinearLayout moreGroupsLayout;
    private TextView restoreView;
    private TextView rechargeButton;
    private View contentView;
    private View loadingView;
    private DianzhongDefaultView noNetView;

    /**
     * The last list handed over by the presenter, possibly null. The coupon row and onRestart do
     * nothing while it is null.
     */
    private RechargeListBeanInfo listInfo;
    /**
     * A copy of the first group's products still offered; removeMoneyBean removes from this copy
     * and redraws the selection view from it.
     */
    private List<RechargeMoneyBean> products = new ArrayList<>();
    /**
     * The coupon for the next payment, or null for none.
     */
    private CouponBean coupon;
    /**
     * Becomes true on the first successful load and is never reset, so a reload does not repeat
     * that step.
     */
    private boolean restoreChecked;

    @Override
    public String getTagName() {
        return "RechargeListActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_list);
    }

    @Override
    public void initView() {
        title = findViewById(R.id.commontitle);
        balanceView = findViewById(R.id.tv_balance);
        infoView = findViewById(R.id.rechargeinfoview);
        couponLayout = findViewById(R.id.layout_coupon);
        couponValueView = findViewById(R.id.tv_coupon_value);
        selectMoneyView = findViewById(R.id.rechargeselectmoney);
        moreGroupsLayout = findViewById(R.id.layout_more_groups);
        restoreView = findViewById(R.id.tv_restore);
        rechargeButton = findViewById(R.id.tv_recharge_now);
        contentView = findViewById(R.id.scroll_content);
        loadingView = findViewById(R.id.linearlayout_loading);
        noNetView = findViewById(R.id.defaultview_nonet);
        title.setTitle(getString(R.string.str_recharge_title));
    }

    @Override
    public void initData() {
        presenter = new RechargeListPresenterImpl(this);
        selectMoneyView.setListUI(this);
        // The info strip stays hidden until one of the set...Info calls fills it.
        infoView.setVisibility(View.GONE);
        presenter.refreshRechargeInfo();
        presenter.initData();
        presenter.showRechargeContent();
        presenter.refreshRechargeInfoFromTrack();
        // The loading view shows until setRequestDataSuccess or setNetErrorShow hides it.
        showLoading();
        // The type comes from the intent's recharge_type, or 0 when it is absent.
        presenter.requestRechargeList("", "", getRechargeLotteryType());
    }

    @Override
    public void setListener() {
        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leave(true);
            }
        });
        rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection view, not the products list, decides what gets bought; with
                // nothing selected a toast asks for an amount and no payment starts.
                RechargeMoneyBean selected = selectMoneyView.getSelectedBean();
                if (selected == null) {
                    ToastUtils.showToast(getString(R.string.str_recharge_choose_amount));
                    return;
                }
                presenter.buttonRecharge(selected);
            }
        });
        restoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.restorePurchaseRecharge();
            }
        });
        couponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until a list has loaded, because the coupons offered come from it.
                if (listInfo != null) {
                    RechargeCouponActivity.launch(RechargeListActivity.this, listInfo.getCouponMap(), coupon, REQUEST_COUPON);
                }
            }
        });
        noNetView.setOperClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry shows the loading view again and hides the no-network view before asking
                // the presenter.
                showLoading();
                presenter.onRechargeRetry();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // System back and the title's back button both go through leave and differ only in the
        // flag handed to the presenter.
        leave(false);
    }

    /**
     * Leaves the page without paying: reported as a close, and to the opener as a failure.
     */
    private void leave(boolean fromTitle) {
        presenter.setRechargeEnabled(fromTitle);
        presenter.notifySystemBack();
        finish();
    }

    /**
     * Back from the second level (which may have recharged): the list and balance are loaded
     * again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Skipped while no list has arrived, for example after a first load that returned null.
        if (listInfo != null) {
            presenter.onRechargeRetry();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.showRechargeSuccess();
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the coupon page with result code 1001 and data counts; a cancelled
        // coupon page returns another code and leaves the coupon unchanged.
        if (requestCode == REQUEST_COUPON && resultCode == REQUEST_COUPON && data != null) {
            // When isUseCoupon is false the user chose no coupon, so the choice is cleared rather
            // than kept.
            coupon = data.getBooleanExtra("isUseCoupon", false) ? (CouponBean) data.getSerializableExtra("coupon") : null;
            // An empty string, not null, means no coupon in the presenter.
            presenter.selectedCouponId = coupon == null ? "" : coupon.id;
            showCoupon();
        }
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        noNetView.setVisibility(View.GONE);
    }

    private void showCoupon() {
        // Three states in order: the chosen coupon's title and price, then the number of usable
        // coupons the list offers, then none.
        if (coupon != null) {
            couponValueView.setText(getString(R.string.str_recharge_coupon_chosen, coupon.title, coupon.price));
        } else if (listInfo != null && !listInfo.usableCoupons.isEmpty()) {
            couponValueView.setText(getString(R.string.str_recharge_coupon_available, listInfo.usableCoupons.size()));
        } else {
            couponValueView.setText(getString(R.string.str_recharge_coupon_none));
        }
    }

    /**
     * One link per further group of products; it opens the group on the second level.
     */
    private void showMoreGroups(List<RechargeListBean> groups) {
        // The links are rebuilt on every load so a reload does not duplicate them.
        moreGroupsLayout.removeAllViews();
        for (final RechargeListBean group : groups) {
            TextView link = (TextView) getLayoutInflater().inflate(R.layout.item_recharge_group, moreGroupsLayout, false);
            link.setText(getString(R.string.str_recharge_more_group, group.getName()));
            link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RechargeListActivity.this, RechargeTwoPageActivity.class);
                    // The second page receives this page's extras as well, plus the chosen group
                    // under listBean.
                    intent.putExtras(getIntent());
                    intent.putExtra("listBean", group);
                    RechargeTwoPageActivity.launch(RechargeListActivity.this, intent);
                }
            });
            moreGroupsLayout.addView(link);
        }
    }

    private void showSelected() {
        RechargeMoneyBean selected = selectMoneyView.getSelectedBean();
        // The button shows the selected product's name, or the plain label when nothing is
        // selected.
        rechargeButton.setText(selected == null ? getString(R.string.str_recharge_now)
                : getString(R.string.str_recharge_now_price, selected.getName()));
    }

    @Override
    public void setRechargeList(RechargeListBeanInfo info, String bookId) {
        listInfo = info;
        // An empty list is shown like a network failure. An empty but non-null list is still kept
        // in listInfo, so onRestart retries it.
        if (info == null || info.rechargeList.isEmpty()) {
            setNetErrorShow();
            return;
        }
        // Only the first group fills the product grid, and groups from index 1 on become links;
        // three groups give one grid and two links.
        RechargeListBean group = info.rechargeList.get(0);
        products = new ArrayList<>(group.getRechargeMoneyList());
        selectMoneyView.loadRechargeList(group);
        selectMoneyView.updateSubscribeConf(info.subscribeConf, info.subTips);
        showMoreGroups(info.rechargeList.subList(1, info.rechargeList.size()));
        balanceView.setText(getString(R.string.str_recharge_balance, info.remain, info.rUnit, info.vouchers, info.vUnit));
        // After a reload the coupon may be null while the presenter still holds its id, so the
        // usable coupon with that id is found again. If none matches, the id stays and showCoupon
        // falls back to the count.
        if (coupon == null && !TextUtils.isEmpty(presenter.selectedCouponId)) {
            for (CouponBean usable : info.usableCoupons) {
                if (presenter.selectedCouponId.equals(usable.id)) {
                    coupon = usable;
                }
            }
        }
        showCoupon();
        showSelected();
    }

    @Override
    public void setRequestDataSuccess() {
        loadingView.setVisibility(View.GONE);
        noNetView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        // Once per page: look for purchases the store holds that were not granted yet.
        if (!restoreChecked) {
            restoreChecked = true;
            presenter.hideLoading();
        }
    }

    @Override
    public void setNetErrorShow() {
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        noNetView.setImageviewMark(R.drawable.ic_default_nonet);
        noNetView.settextViewTitle(getString(R.string.string_nonetconnect));
        noNetView.setTextviewOper(getString(R.string.string_reference));
        noNetView.setOprateTypeState(View.VISIBLE);
        noNetView.setVisibility(View.VISIBLE);
    }

    @Override
    public void referenceSelectMoneyView(RechargeMoneyBean moneyBean) {
        selectMoneyView.setSelectedBean(moneyBean);
        showSelected();
    }

    @Override
    public void buttonRecharge(RechargeMoneyBean moneyBean) {
        presenter.buttonRecharge(moneyBean);
    }

    @Override
    public void rechargeSub(SubscribeItem item) {
        presenter.rechargeSub(item);
    }

    @Override
    public void removeMoneyBean(RechargeMoneyBean moneyBean) {
        // Removal goes by the bean's equals; when nothing is removed, the views are left as they
        // are.
        if (products.remove(moneyBean)) {
            selectMoneyView.addRechargeMoneys(products);
            showSelected();
        }
    }

    @Override
    public void updateUserInfoBalance(String coinsLabel, String coins, String vouchersLabel, String vouchers) {
        // No separator is added between label and value, and two spaces separate the pairs: labels
        // "Coins: " and "Vouchers: " with 120 and 5 give "Coins: 120  Vouchers: 5".
        balanceView.setText(coinsLabel + coins + "  " + vouchersLabel + vouchers);
        infoView.updateInfo(coinsLabel, coins, vouchersLabel, vouchers);
    }

    @Override
    public void setLotOrderViewInfos(String[] infos) {
        infoView.setInfo(infos);
        infoView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setInfoViewStatus(int visibility) {
        infoView.setVisibility(visibility);
    }

    @Override
    public void setPackOrderInfoView(String booksJson, String remainSum, String priceUnit, String price) {
        // Pack orders reuse the info strip with two lines: the remaining balance with its unit,
        // then the pack's price.
        setLotOrderViewInfos(new String[]{
                getString(R.string.str_kd_remin) + remainSum + priceUnit,
                getString(R.string.str_recharge_pack_price, price, priceUnit)});
    }

    @Override
    public void setVipOpenTopInfo(VipOpenListBeanInfo.VipOpenListBean vipOpenListBean) {
        // A null plan hides the info strip instead of showing empty text.
        if (vipOpenListBean == null) {
            infoView.setVisibility(View.GONE);
            return;
        }
        setLotOrderViewInfos(new String[]{getString(R.string.str_recharge_vip_plan, vipOpenListBean.deadline, vipOpenListBean.price_cur)});
    }

    @Override
    public void setLotteryTitle(String titleText) {
        title.setTitle(titleText);
    }

    @Override
    public void setLotteryOrderInfo(HashMap<String, String> map) {
        String tips = map == null ? null : map.get("tips");
        // Only a non-empty tips entry is shown; otherwise the strip keeps what it had.
        if (!TextUtils.isEmpty(tips)) {
            setLotOrderViewInfos(new String[]{tips});
        }
    }

    @Override
    public int getRechargeLotteryType() {
        return getIntent() == null ? 0 : getIntent().getIntExtra("recharge_type", 0);
    }

    @Override
    public void lotteryFailed() {
        // A failed lottery closes the page after the toast.
        ToastUtils.showToast(getString(R.string.str_recharge_lottery_failed));
        finish();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void closedCurrentPage() {
        finish();
    }

    @Override
    public IssActivity getHostActivity() {
        return this;
    }
}
