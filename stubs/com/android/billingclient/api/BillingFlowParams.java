// Stand-in for Google Play Billing (no Play Store here): what a billing flow is for.
package com.android.billingclient.api;

import java.util.List;

public class BillingFlowParams {
    List<ProductDetailsParams> list;

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private final BillingFlowParams f = new BillingFlowParams();
        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) { f.list = list; return this; }
        public BillingFlowParams build() { return f; }
    }

    public static class ProductDetailsParams {
        ProductDetails details;

        public static Builder newBuilder() { return new Builder(); }

        public static class Builder {
            private final ProductDetailsParams p = new ProductDetailsParams();
            public Builder setProductDetails(ProductDetails d) { p.details = d; return this; }
            public Builder setOfferToken(String offerToken) { return this; }
            public ProductDetailsParams build() { return p; }
        }
    }
}
