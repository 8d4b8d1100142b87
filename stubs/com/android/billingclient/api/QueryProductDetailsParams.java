// Stand-in for Google Play Billing (no Play Store here): which products to describe.
package com.android.billingclient.api;

import java.util.List;

public class QueryProductDetailsParams {
    List<Product> productList;

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private final QueryProductDetailsParams q = new QueryProductDetailsParams();
        public Builder setProductList(List<Product> list) { q.productList = list; return this; }
        public QueryProductDetailsParams build() { return q; }
    }

    public static class Product {
        String productId, productType;

        public static Builder newBuilder() { return new Builder(); }

        public static class Builder {
            private final Product p = new Product();
            public Builder setProductId(String id) { p.productId = id; return this; }
            public Builder setProductType(String type) { p.productType = type; return this; }
            public Product build() { return p; }
        }
    }
}
