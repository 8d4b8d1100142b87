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
        public static final int OK = 0, USER_CANCELED = 1, ITEM_ALREADY_OWNED = 7;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp", SUBS = "subs";
    }

    public static final class Builder {
        private final BillingClient c = new BillingClient();
        public Builder enablePendingPurchases() { return this; }
        public Builder setListener(PurchasesUpdatedListener l) { c.listener = l; return this; }
        public BillingClient build() { return c; }
    }

    public static Builder newBuilder(Context context) { return new Builder(); }

    // Only tests call this; nothing in the project may.
    public static void setTestUserPays(boolean pays) { userPays = pays; }

    public void startConnection(BillingClientStateListener l) {
        l.onBillingSetupFinished(ok);
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams q, ProductDetailsResponseListener l) {
        List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : q.productList) {
            list.add(new ProductDetails(p.productId, p.productType));
        }
        l.onProductDetailsResponse(ok, list);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams f) {
        ProductDetails d = f.list.get(0).details;
        int code = BillingResponseCode.USER_CANCELED;
        List<Purchase> bought = null;
        if (userPays && owned.containsKey(d.productId)) {
            code = BillingResponseCode.ITEM_ALREADY_OWNED;
        } else if (userPays) {
            Purchase p = new Purchase(d);
            owned.put(d.productId, p);
            bought = Collections.singletonList(p);
            code = BillingResponseCode.OK;
        }
        BillingResult r = new BillingResult(code);
        listener.onPurchasesUpdated(r, bought);
        return r;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams a, AcknowledgePurchaseResponseListener l) {
        for (Purchase p : owned.values()) {
            if (p.token.equals(a.token)) p.acknowledged = true;
        }
        l.onAcknowledgePurchaseResponse(ok);
    }

    public void queryPurchasesAsync(QueryPurchasesParams q, PurchasesResponseListener l) {
        List<Purchase> list = new ArrayList<>();
        for (Purchase p : owned.values()) {
            if (p.d.productType.equals(q.productType)) list.add(p);
        }
        l.onQueryPurchasesResponse(ok, list);
    }
}
