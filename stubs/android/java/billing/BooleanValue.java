package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play Billing's BillingClient (Billing 5+), which can't be had here (no
 * registry serves it, and there is no Play Store to talk to). It connects, answers product and
 * purchase queries from {@link PlayStore}, and lets purchases be launched; a launched purchase
 * ends cancelled by the user unless a test has called {@link PlayStore#payNextPurchase()}.
 * Like the real client it answers on the main thread, after the call has returned.
 */
public class BooleanValue {
    private final PurchaseUpdateListener purchaseListener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean connected;

    private BooleanValue(PurchaseUpdateListener purchaseListener) {
        this.purchaseListener = purchaseListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchaseUpdateListener listener;

        public Builder setListener(PurchaseUpdateListener listener) {
            this.listener = listener;
            return this;
        }

        /** The stand-in store never leaves a purchase pending, so this changes nothing. */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BooleanValue build() {
            return new BooleanValue(listener);
        }
    }

    public void startConnection(final ItemViewHolder listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                connected = true;
                listener.onBillingSetupFinished(new BillingResult(BillingResult.OK, ""));
            }
        });
    }

    public void endConnection() {
        connected = false;
    }

    /** The stand-in store supports every feature the app asks about (subscriptions). */
    public BillingResult isFeatureSupported(String feature) {
        return new BillingResult(BillingResult.OK, "");
    }

    public void queryPurchasesAsync(final PurchasesParams params, final QueryPurchasesListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!connected) {
                    listener.onQueryPurchasesResponse(unavailable(), new ArrayList<Purchase>());
                    return;
                }
                listener.onQueryPurchasesResponse(new BillingResult(BillingResult.OK, ""), PlayStore.owned(params.productType));
            }
        });
    }

    public void queryProductDetailsAsync(final ProductParams params, final Value listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!connected) {
                    listener.onProductDetailsResponse(unavailable(), new ArrayList<ProductDetails>());
                    return;
                }
                List<ProductDetails> details = new ArrayList<>();
                for (ProductParams.Product product : params.products) {
                    details.add(new ProductDetails(product.productId, product.productType));
                }
                listener.onProductDetailsResponse(new BillingResult(BillingResult.OK, ""), details);
            }
        });
    }

    /**
     * Shows the store's purchase sheet. Here the sheet is left at once: the purchase listener is
     * told the user cancelled, unless a test asked the store to pay this purchase.
     */
    public BillingResult launchBillingFlow(Activity activity, final FlowParams params) {
        if (!connected) {
            return unavailable();
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (purchaseListener == null) {
                    return;
                }
                Purchase purchase = PlayStore.completeLaunchedPurchase(params);
                if (purchase == null) {
                    purchaseListener.onPurchasesUpdated(new BillingResult(BillingResult.USER_CANCELED, "User canceled"), null);
                } else {
                    List<Purchase> bought = new ArrayList<>();
                    bought.add(purchase);
                    purchaseListener.onPurchasesUpdated(new BillingResult(BillingResult.OK, ""), bought);
                }
            }
        });
        return new BillingResult(BillingResult.OK, "");
    }

    public void acknowledgePurchase(final AcknowledgeParams params, final AcknowledgeListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                boolean done = PlayStore.acknowledge(params.purchaseToken);
                listener.onAcknowledgePurchaseResponse(new BillingResult(done ? BillingResult.OK : BillingResult.ITEM_NOT_OWNED, ""));
            }
        });
    }

    public void consumeAsync(final ConsumeParams params, final TextSizeUtils listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                boolean done = PlayStore.consume(params.purchaseToken);
                listener.onConsumeResponse(new BillingResult(done ? BillingResult.OK : BillingResult.ITEM_NOT_OWNED, ""), params.purchaseToken);
            }
        });
    }

    private static BillingResult unavailable() {
        return new BillingResult(BillingResult.BILLING_UNAVAILABLE, "Billing service disconnected");
    }
}
