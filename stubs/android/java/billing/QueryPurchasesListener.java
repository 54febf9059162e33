package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Stand-in for Google Play Billing's PurchasesResponseListener (Billing 5+), which can't be had
 * here: the user's owned, not yet consumed purchases of one product type.
 */
public interface QueryPurchasesListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
