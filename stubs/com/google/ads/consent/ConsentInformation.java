// Stand-in for the Consent SDK (no consent service here): status and debug geography kept in app prefs "consent".
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

public class ConsentInformation {
    private final SharedPreferences prefs;

    private ConsentInformation(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) { return new ConsentInformation(context); }

    public void addTestDevice(String deviceId) {}

    public void setDebugGeography(DebugGeography g) { prefs.edit().putString("geography", g.name()).apply(); }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener l) {
        l.onConsentInfoUpdated(getConsentStatus());
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return DebugGeography.DEBUG_GEOGRAPHY_EEA.name().equals(prefs.getString("geography", null));
    }

    public void setConsentStatus(ConsentStatus s) { prefs.edit().putString("status", s.name()).apply(); }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(prefs.getString("status", "UNKNOWN"));
    }
}
