package presenter;

import android.content.Intent;

/**
 * What the personal centre tab asks of its presenter: load the user, and open the screens its
 * rows and buttons lead to.
 */
public interface PersonCenterPresenter {
    /** Loads the user, balances and VIP state from the server and hands them to the view. */
    void refreshData();

    void openSystemSet();

    void contactService();

    void openAccountSecurity();

    void openVip();

    void openRecharge();

    void openAccount();

    void openCloudShelf();

    /** Takes today's VIP vouchers. */
    void openRedeem();

    void toLevelRule();

    void login();

    /** The VIP card's countdown to the next daily vouchers ran out. */
    void onCountDownFinished();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void destroy();
}
