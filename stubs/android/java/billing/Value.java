package billing;

import com.android.billingclient.api.BillingResult;

import java.util.List;

/**
 * Stand-in for Google Play Billing's ProductDetailsResponseListener (Billing 5+), which can't be
 * had here: the details of the products asked for.
 */
public interface Value {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetails);
}
