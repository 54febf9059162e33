package paymodel;

import com.android.billingclient.api.Purchase;

/**
 * A store purchase with its kind: 0 an in-app product, 1 a subscription.
 */
public class PurchaseWrapper {
    private final Purchase purchase;
    public final int type;

    public PurchaseWrapper(Purchase purchase, int type) {
        this.purchase = purchase;
        this.type = type;
    }

    public Purchase getPurchase() {
        return purchase;
    }
}
