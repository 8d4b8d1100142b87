package com.ais.constants;

import org.cocos2dx.lib.AISCommon;

public class Config {
    // The publisher's promotion service: lists at DialogURL + account + "/" + store + ".json".
    public static String DialogURL = "https://cdn.example/aisdialog/";

    /**
     * Switches the GDPR consent step off and Facebook ads on for this build.
     */
    public static void init() {
        AISCommon.enableGDPR = false;
        AISCommon.enableFacebookAd = true;
    }
}
