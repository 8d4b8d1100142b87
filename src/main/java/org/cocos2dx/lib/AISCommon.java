/*
 * Static settings shared across the app: the store, the ad and consent switches, the network
 * state, the consent answer and the publisher account. An instance only measures the screen
 * through its context.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.util.DisplayMetrics;

public class AISCommon {
    public static String MyStore;
    public static boolean enableFacebookAd;
    public static boolean enableGDPR;
    public static boolean IsInternetConnectedOrNot;
    public static String ADMOB_APP_ID;
    public static int UserNPAResponse;
    public static String Account;

    private final Context context;

    public AISCommon(Context context) {
        this.context = context;
    }

    // The publisher's account is the second part of the package name.
    public static void identifyAccount() {
        // Takes the second dot-separated part of the package name, so "com.ais.game" gives "ais".
        // The package name must contain at least one dot.
        Account = Cocos2dxActivity.getContext().getPackageName().split("\\.")[1];
    }

    public int[] getScreenSizeInPixels() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Returns the current display metrics as {width, height} in pixels.
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
