// Stand-in for cocos2d-x's Cocos2dxHelper (the engine is not here): the game's UserDefault in the app's SharedPreferences.
package org.cocos2dx.lib;

import android.content.Context;

public class Cocos2dxHelper {
    public static final String PREFS_NAME = "Cocos2dxPrefsFile";

    public static void setIntegerForKey(String key, int value) {
        Cocos2dxActivity.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putInt(key, value).apply();
    }
}
