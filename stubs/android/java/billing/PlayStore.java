package billing;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The stand-in Play Store behind {@link BooleanValue} (the real store can't be had here): the
 * purchases the user owns and has not consumed. A launched purchase is paid only when a test has
 * called {@link #payNextPurchase()} just before; otherwise it ends unpaid. Nothing in the app may
 * call payNextPurchase.
 */
public final class PlayStore {
    private static final List<Purchase> OWNED = new ArrayList<>();
    private static final List<String> OWNED_TYPES = new ArrayList<>();
    private static boolean payNext;

    private PlayStore() {
    }

    /**
     * For tests only: the next purchase launched is paid instead of cancelled.
     */
    public static synchronized void payNextPurchase() {
        payNext = true;
    }

    /**
     * For tests only: forgets every owned purchase and any pending payNextPurchase.
     */
    public static synchronized void reset() {
        OWNED.clear();
        OWNED_TYPES.clear();
        payNext = false;
    }

    static synchronized List<Purchase> owned(String productType) {
        List<Purchase> found = new ArrayList<>();
        for (int i = 0; i < OWNED.size(); i++) {
            if (OWNED_TYPES.get(i).equals(productType)) {
                found.add(OWNED.get(i));
            }
        }
        return found;
    }

    /**
     * The purchase a launched flow ends with: a new purchase the user now owns when a test asked
     * to pay, else null (not paid).
     */
    static synchronized Purchase completeLaunchedPurchase(FlowParams params) {
        if (!payNext || params.products.isEmpty()) {
            return null;
        }
        payNext = false;
        ProductDetails product = params.products.get(0).productDetails;
        String orderId = "GPA." + UUID.randomUUID().toString().substring(0, 18);
        String token = UUID.randomUUID().toString();
        Purchase purchase = new Purchase(orderId, product.productId, token, params.obfuscatedAccountId, Purchase.PURCHASED, "");
        OWNED.add(purchase);
        OWNED_TYPES.add(product.getProductType());
        return purchase;
    }

    static synchronized boolean acknowledge(String token) {
        for (Purchase purchase : OWNED) {
            if (purchase.O1().equals(token)) {
                purchase.setAcknowledged(true);
                return true;
            }
        }
        return false;
    }

    static synchronized boolean consume(String token) {
        for (int i = 0; i < OWNED.size(); i++) {
            if (OWNED.get(i).O1().equals(token)) {
                OWNED.remove(i);
                OWNED_TYPES.remove(i);
                return true;
            }
        }
        return false;
    }
}
