// Stand-in for Google Play Billing (no Play Store here): which kind of owned purchases to list.
package com.android.billingclient.api;

public class QueryPurchasesParams {
    String productType;

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private final QueryPurchasesParams q = new QueryPurchasesParams();
        public Builder setProductType(String type) { q.productType = type; return this; }
        public QueryPurchasesParams build() { return q; }
    }
}
