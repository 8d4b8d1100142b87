// Stand-in for Google Play Billing (no Play Store here): the response code of a billing call.
package com.android.billingclient.api;

public class BillingResult {
    private final int code;

    BillingResult(int code) {
        this.code = code;
    }

    public int getResponseCode() {
        return code;
    }
}
