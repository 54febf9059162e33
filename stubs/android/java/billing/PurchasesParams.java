package billing;

/**
 * Stand-in for Google Play Billing's QueryPurchasesParams (Billing 5+), which can't be had here:
 * the product type ("inapp" or "subs") whose purchases are asked for.
 */
public class PurchasesParams {
    final String productType;

    private PurchasesParams(String productType) {
        this.productType = productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String productType;

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        public PurchasesParams build() {
            return new PurchasesParams(productType);
        }
    }
}
