// Stand-in for the C++ game's JNI entry points (the game is not here): logs what the game receives, tag AndroidJNI.
package com.atmarkplant.cocos2dx.jni;

import android.util.Log;

public class AndroidJNI {
    private static final String TAG = "AndroidJNI";

    public static void SignInSuccessfully() {
        Log.i(TAG, "SignInSuccessfully");
    }

    public static void SignOutSuccessfully() {
        Log.i(TAG, "SignOutSuccessfully");
    }

    public static void InAppPurchased(String result) {
        Log.i(TAG, "InAppPurchased " + result);
    }

    public static void getMorePath(String path) {
        Log.i(TAG, "getMorePath " + path);
    }
}
