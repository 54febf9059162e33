package billing;

import com.android.billingclient.api.BillingResult;

/**
 * Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener (Billing 5+), which can't
 * be had here.
 */
public interface AcknowledgeListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
