package app.view;

import android.content.Context;

import com.iss.app.IssActivity;
import com.tormedex.bean.SubscribeItem;
import com.tormedex.bean.VipOpenListBeanInfo;
import com.tormedex.bean.recharge.RechargeListBeanInfo;
import com.tormedex.bean.recharge.RechargeMoneyBean;

import java.util.HashMap;

/**
 * A page that lists coin products and subscriptions (the recharge page and its second level): what
 * the recharge presenter and the product cells call on it.
 */
public interface RechargeListView {
    Context getContext();

    IssActivity getHostActivity();

    void dissMissDialog();

    /** Shows the page's loading dialog with the text. */
    void showDialog(String text);

    /** Shows the list the server gave; bookId is the book the recharge is for (may be empty). */
    void setRechargeList(RechargeListBeanInfo rechargeListBeanInfo, String bookId);

    void setRequestDataSuccess();

    void setNetErrorShow();

    /** A product cell was tapped: select it. */
    void referenceSelectMoneyView(RechargeMoneyBean moneyBean);

    /** Buy the product now. */
    void buttonRecharge(RechargeMoneyBean moneyBean);

    /** Buy the subscription. */
    void rechargeSub(SubscribeItem item);

    /** A limited offer ran out: take it off the list. */
    void removeMoneyBean(RechargeMoneyBean moneyBean);

    void updateUserInfoBalance(String coinsLabel, String coins, String vouchersLabel, String vouchers);

    /** The lines about the chapters being ordered (lot orders and the wheel flow). */
    void setLotOrderViewInfos(String[] infos);

    void setInfoViewStatus(int visibility);

    /** The order of a pack of books (pack purchase): books JSON, balance, its unit and price. */
    void setPackOrderInfoView(String booksJson, String remainSum, String priceUnit, String price);

    void setVipOpenTopInfo(VipOpenListBeanInfo.VipOpenListBean vipOpenListBean);

    void setLotteryTitle(String title);

    void setLotteryOrderInfo(HashMap<String, String> map);

    /** 1 when the page serves the wheel (lottery) flow. */
    int getRechargeLotteryType();

    void lotteryFailed();

    void finishActivity();

    void closedCurrentPage();
}
