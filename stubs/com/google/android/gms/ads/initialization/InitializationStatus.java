// Stand-in for the Mobile Ads SDK (no ad service here): an empty result.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
