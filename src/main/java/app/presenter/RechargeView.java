/*
 * Declares what a recharge screen provides: loading and content states, recharge tips, enabling
 * recharging, purchase and subscription actions, and lifecycle hooks such as initData and destroy.
 */
package app.presenter;

import com.tormedex.bean.SubscribeItem;
import com.tormedex.bean.recharge.RechargeMoneyBean;

import java.util.Map;

public interface RechargeView {

    void bindRechargeParams(Map<String, String> paramsListen);

    void onRechargeRetry();

    void showRechargeLoading();

    void buttonRecharge(RechargeMoneyBean item);

    void restorePurchaseRecharge();

    void showRechargeSuccess();

    void requestRechargeList(String message, String code, int rechargeType);

    void showRechargeTip(String message);

    void setRechargeEnabled(boolean result);

    void hideLoading();

    void showRechargeContent();

    void notifySystemBack();

    void initData();

    void refreshRechargeInfoFromTrack();

    void refreshRechargeInfo();

    void destroy();

    /**
     * The only method that takes a SubscribeItem; buttonRecharge takes a RechargeMoneyBean
     * instead.
     */
    void rechargeSub(SubscribeItem subscribeItemListen);
}
