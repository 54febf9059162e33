package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Stand-in for Google Play Billing's PurchasesUpdatedListener (Billing 5+), which can't be had
 * here: told how a launched purchase ended (purchases is null unless something was bought).
 */
public interface PurchaseUpdateListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
