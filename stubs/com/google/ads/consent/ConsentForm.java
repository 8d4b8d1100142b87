// Stand-in for the Consent SDK (no consent service here): a dialog asking about personalised ads,
// which fails to load while the device has no network.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import java.net.URL;

public class ConsentForm {
    private final Context context;
    private ConsentFormListener listener;
    private boolean personalized;
    private boolean nonPersonalized;

    private ConsentForm(Context context) {
        this.context = context;
    }

    public void load() {
        if (listener == null) {
            return;
        }
        // Success depends only on the network state, and the callback comes at once; the real form
        // loads a web page from Google.
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            listener.onConsentFormError("No network to load the consent form");
        } else {
            listener.onConsentFormLoaded();
        }
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage("Show personalised ads?").setCancelable(false);
        if (personalized) {
            builder.setPositiveButton("Personalized", (dialog, which) -> close(ConsentStatus.PERSONALIZED));
        }
        if (nonPersonalized) {
            builder.setNegativeButton("Non-personalized", (dialog, which) -> close(ConsentStatus.NON_PERSONALIZED));
        }
        builder.show();
        if (listener != null) {
            listener.onConsentFormOpened();
        }
    }

    private void close(ConsentStatus status) {
        ConsentInformation.getInstance(context).setConsentStatus(status);
        if (listener != null) {
            // userPrefersAdFree is always false here; the real form can report true when it offers
            // an ad-free choice.
            listener.onConsentFormClosed(status, false);
        }
    }

    public static class Builder {
        private final ConsentForm form;

        /**
         * privacyUrl is ignored here; the real form shows a link to it.
         */
        public Builder(Context context, URL privacyUrl) {
            form = new ConsentForm(context);
        }

        public Builder withListener(ConsentFormListener listener) {
            form.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            form.personalized = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            form.nonPersonalized = true;
            return this;
        }

        public ConsentForm build() {
            return form;
        }
    }
}
