// Stand-in for Google Play Billing (no Play Store here): a purchase the stand-in's billing flow made.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class Purchase {
    final ProductDetails details;
    final String token = UUID.randomUUID().toString();
    boolean acknowledged;

    Purchase(ProductDetails details) {
        this.details = details;
    }

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    /**
     * Always PURCHASED, and quantity always 1; real purchases can be pending or of several items.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public int getQuantity() {
        return 1;
    }

    public List<String> getProducts() {
        return Collections.singletonList(details.productId);
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return token;
    }
}
