package app.presenter;

import com.dzorder.netbean.PlayLetRechargeBean;

import java.util.HashMap;

/**
 * What the short-drama unlock page (PlayLetOrderActivity and its UnlockPlayLetChapterView) asks
 * of its presenter, {@link PlayLetRechargePresenter}.
 */
public interface PlayLetContract {

    /** Builds the order path (channel and host page) that the order reports carry. */
    void initOrderPath();

    /** Reads the page's "params" and the pay library's observer. */
    void loadParams();

    /** Takes the statistics session that the page's reports carry. */
    void loadStatTag();

    /** Reads the order (recharge_list_json) from the params and shows it. */
    void parseRechargeData();

    /** Ends the order with the error action and tips and closes the page. */
    void finishWithError(int action, String tips, boolean isAfterPaying);

    /** Shows the page full screen. */
    void setWindowFlags();

    /** Loads the episode's order from the server again. */
    void loadOrderInfo();

    String getBookId();

    HashMap<String, String> getParams();

    /** Whether the page may still start a purchase. */
    boolean isPayable();

    /** Loads the unlock tasks of the episode. */
    void loadOrderUnlockTask();

    /** Plays a rewarded ad that unlocks the episode. */
    void playAd(String itemName, String uid, int chapter);

    /** Buys the coin or VIP product. */
    void recharge(PlayLetRechargeBean rechargeBean);

    /** Reports the order. */
    void onOrderClick();

    void onDestroy();

    /** Another user signed in: the order starts again for that user. */
    void onUserChanged();
}
