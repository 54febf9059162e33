package billing;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play Billing's ProductDetails (Billing 5+), which can't be had here: a
 * product's id and type; a subscription also has one offer, named by its token.
 */
public class ProductDetails {
    final String productId;
    private final String productType;
    private final List<OfferDetails> offers = new ArrayList<>();

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
        if ("subs".equals(productType)) {
            offers.add(new OfferDetails("offer-" + productId));
        }
    }

    public String getProductType() {
        return productType;
    }

    /** The subscription's offers; null for an in-app product, as in the real library. */
    public List<OfferDetails> getSubscriptionOfferDetails() {
        return "subs".equals(productType) ? offers : null;
    }

    /** One subscription offer. */
    public static class OfferDetails {
        private final String offerToken;

        OfferDetails(String offerToken) {
            this.offerToken = offerToken;
        }

        public String getOfferToken() {
            return offerToken;
        }
    }
}
