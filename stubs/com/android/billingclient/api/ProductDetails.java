// Stand-in for Google Play Billing (no Play Store here): a product as the stand-in's store describes it.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class ProductDetails {
    final String productId;
    final String productType;
    private final List<SubscriptionOfferDetails> offers;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
        // One offer per subscription with a random token; real offers and tokens come from Play.
        offers = productType.equals(BillingClient.ProductType.SUBS)
                ? Collections.singletonList(new SubscriptionOfferDetails()) : null;
    }

    public static class SubscriptionOfferDetails {
        private final String offerToken = UUID.randomUUID().toString();

        public String getOfferToken() {
            return offerToken;
        }
    }

    public String getProductId() {
        return productId;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return offers;
    }
}
