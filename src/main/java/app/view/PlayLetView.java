package app.view;

import android.content.Context;

import com.dzorder.netbean.PaySingleOrderBeanInfo;
import com.iss.app.IssActivity;
import com.tormedex.bean.OrderUnlockTaskInfo;

/**
 * The short-drama unlock page, as its presenter sees it.
 */
public interface PlayLetView {
    Context getContext();

    IssActivity getHostActivity();

    void dissMissDialog();

    void showDialogByType(int type);

    /** Closes the page; isAfterPaying tells whether a payment ran. */
    void finishWithParam(boolean isAfterPaying);

    /** Shows the episode's order (isAutoBuy: opened from the reader). */
    void setViewOrderInfo(PaySingleOrderBeanInfo paySingleOrderInfo, boolean isAutoBuy);

    void showDataError();

    void showTaskInfo(OrderUnlockTaskInfo orderUnlockTaskInfo);
}
