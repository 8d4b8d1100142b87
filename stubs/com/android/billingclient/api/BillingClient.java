// Stand-in for Google Play Billing (no Play Store here): the client; the user does not pay unless a test says so.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    private static final Map<String, Purchase> owned = new HashMap<>();
    private static final BillingResult ok = new BillingResult(BillingResponseCode.OK);
    private static boolean userPays;
    private PurchasesUpdatedListener listener;

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class Builder {
        private final BillingClient client = new BillingClient();

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            client.listener = listener;
            return this;
        }

        public BillingClient build() {
            return client;
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    // Only tests call this; nothing in the project may.
    public static void setTestUserPays(boolean pays) {
        userPays = pays;
    }

    /**
     * Reports setup OK at once; the real client binds to the Play Store service and calls back
     * later.
     */
    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(ok);
    }

    /**
     * Every requested id comes back as a product; the real query leaves out ids unknown to Play.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> productDetailsList = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            productDetailsList.add(new ProductDetails(product.productId, product.productType));
        }
        listener.onProductDetailsResponse(ok, productDetailsList);
    }

    /**
     * The listener runs before this returns; the real flow returns when the purchase screen opens
     * and reports the outcome later.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        ProductDetails details = params.productDetailsParamsList.get(0).details;
        int code = BillingResponseCode.USER_CANCELED;
        List<Purchase> bought = null;
        if (userPays && owned.containsKey(details.productId)) {
            code = BillingResponseCode.ITEM_ALREADY_OWNED;
        } else if (userPays) {
            Purchase purchase = new Purchase(details);
            owned.put(details.productId, purchase);
            bought = Collections.singletonList(purchase);
            code = BillingResponseCode.OK;
        }
        BillingResult result = new BillingResult(code);
        listener.onPurchasesUpdated(result, bought);
        return result;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        for (Purchase purchase : owned.values()) {
            if (purchase.token.equals(params.token)) {
                purchase.acknowledged = true;
            }
        }
        listener.onAcknowledgePurchaseResponse(ok);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> purchases = new ArrayList<>();
        for (Purchase purchase : owned.values()) {
            if (purchase.details.productType.equals(params.productType)) {
                purchases.add(purchase);
            }
        }
        listener.onQueryPurchasesResponse(ok, purchases);
    }
}
