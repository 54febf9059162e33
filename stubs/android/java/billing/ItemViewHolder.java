package billing;

import com.android.billingclient.api.BillingResult;

/**
 * Stand-in for Google Play Billing's BillingClientStateListener (Billing 5+), which can't be had
 * here: told when the connection to the store is set up or lost.
 */
public interface ItemViewHolder {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
