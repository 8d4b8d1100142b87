// Stand-in for the AdMob adapter (no ad service here): a key for AdRequest extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
