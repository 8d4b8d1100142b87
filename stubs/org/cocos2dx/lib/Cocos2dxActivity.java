// Stand-in for cocos2d-x's Java side (the engine and its GL view are not here): the activity the game runs in.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class Cocos2dxActivity extends Activity {
    public static Cocos2dxActivity me;
    private boolean enableVirtualButton = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        me = this;
        if (!enableVirtualButton) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public static Context getContext() {
        return me;
    }

    public void setEnableVirtualButton(boolean value) {
        enableVirtualButton = value;
    }

    // The engine shows no ad of its own here.
    public static boolean checkAd() {
        return false;
    }
}
