/*
 * Holds the products whose details a query asks for.
 */
package billing;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play Billing's QueryProductDetailsParams (Billing 5+), which can't be had
 * here: the products (id and type) whose details are asked for.
 */
public class ProductParams {
    final List<Product> products;

    private ProductParams(List<Product> products) {
        this.products = products;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final List<Product> products = new ArrayList<>();

        public Builder setProductList(List<Product> list) {
            products.clear();
            products.addAll(list);
            return this;
        }

        /**
         * Builds an empty list too, unlike Google Play Billing, which throws when the product list
         * is empty.
         */
        public ProductParams build() {
            return new ProductParams(products);
        }
    }

    /** One product asked for. */
    public static class Product {
        final String productId;
        final String productType;

        private Product(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private String productId;
            private String productType;

            public Builder setProductId(String productId) {
                this.productId = productId;
                return this;
            }

            public Builder setProductType(String productType) {
                this.productType = productType;
                return this;
            }

            public Product build() {
                return new Product(productId, productType);
            }
        }
    }
}
