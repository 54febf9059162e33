package billing;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play Billing's BillingFlowParams (Billing 5+), which can't be had here: what
 * a purchase is for (the product and, for a subscription, its offer), the app's account id, and
 * the old subscription's token when one subscription replaces another.
 */
public class FlowParams {
    final String obfuscatedAccountId;
    final List<ProductDetailsParams> products;
    final SubscriptionUpdateParams updateParams;

    private FlowParams(Builder builder) {
        obfuscatedAccountId = builder.obfuscatedAccountId;
        products = builder.products;
        updateParams = builder.updateParams;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String obfuscatedAccountId;
        private final List<ProductDetailsParams> products = new ArrayList<>();
        private SubscriptionUpdateParams updateParams;

        public Builder setObfuscatedAccountId(String accountId) {
            obfuscatedAccountId = accountId;
            return this;
        }

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) {
            products.clear();
            products.addAll(list);
            return this;
        }

        public Builder setSubscriptionUpdateParams(SubscriptionUpdateParams params) {
            updateParams = params;
            return this;
        }

        /**
         * Builds even with no product given, unlike Google Play Billing, whose build throws when
         * the product list is empty.
         */
        public FlowParams build() {
            return new FlowParams(this);
        }
    }

    /** One product of the purchase. */
    public static class ProductDetailsParams {
        final ProductDetails productDetails;
        final String offerToken;

        private ProductDetailsParams(ProductDetails productDetails, String offerToken) {
            this.productDetails = productDetails;
            this.offerToken = offerToken;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private ProductDetails productDetails;
            private String offerToken;

            public Builder setProductDetails(ProductDetails productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            public Builder setOfferToken(String offerToken) {
                this.offerToken = offerToken;
                return this;
            }

            /**
             * Accepts missing product details, unlike Google Play Billing, which requires them and
             * throws without them.
             */
            public ProductDetailsParams build() {
                return new ProductDetailsParams(productDetails, offerToken);
            }
        }
    }

    /** The subscription being replaced. */
    public static class SubscriptionUpdateParams {
        final String oldPurchaseToken;

        private SubscriptionUpdateParams(String oldPurchaseToken) {
            this.oldPurchaseToken = oldPurchaseToken;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private String oldPurchaseToken;

            public Builder setOldPurchaseToken(String token) {
                oldPurchaseToken = token;
                return this;
            }

            public SubscriptionUpdateParams build() {
                return new SubscriptionUpdateParams(oldPurchaseToken);
            }
        }
    }
}
