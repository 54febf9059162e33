package billing;

/**
 * Stand-in for Google Play Billing's AcknowledgePurchaseParams (Billing 5+), which can't be had
 * here: the token of the purchase to acknowledge.
 */
public class AcknowledgeParams {
    final String purchaseToken;

    private AcknowledgeParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String purchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgeParams build() {
            return new AcknowledgeParams(purchaseToken);
        }
    }
}
