package app.view;

import android.content.Context;
import android.view.View;

import com.tormedex.bean.CellRechargeBean;
import com.tormedex.bean.SubscribeInfo;

/**
 * The personal centre tab as its presenter sees it.
 */
public interface PersonalView {
    /**
     * The user was loaded (balances and VIP flags are stored in SpUtil): messNum unread messages,
     * privilege 1 when a coupon waits, subscribeInfo the VIP subscription.
     */
    void onDataRefreshed(int messNum, int privilege, SubscribeInfo subscribeInfo);

    /** The recharge cell to show, or null for none. */
    void bindCellRecharge(CellRechargeBean bean);

    void showLoading(String text);

    void hideLoading();

    Context getContext();

    View getTitleView();
}
