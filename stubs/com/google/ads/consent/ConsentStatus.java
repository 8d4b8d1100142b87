// Stand-in for the Consent SDK (no consent service here): the ad-consent choice.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
