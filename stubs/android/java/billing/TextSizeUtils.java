package billing;

import com.android.billingclient.api.BillingResult;

/**
 * Stand-in for Google Play Billing's ConsumeResponseListener (Billing 5+), which can't be had
 * here: told whether a purchase (given by its token) was consumed.
 */
public interface TextSizeUtils {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
