/*
 * Base activity that holds game-facing statics: the banner placement, the more-apps pager with its
 * rotation timer, the main-screen flag for the exit prompt, and the network state seen at
 * creation. The static show, hide and back-key methods can be called from any thread. They post
 * their work to the UI thread of the static activity, which must be set before any of them is
 * called. View fields may still be null when these methods run; setVisibility then does nothing.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.ais.constants.Constants;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AISActivity extends Cocos2dxActivity {
    public static Activity activity;
    public static boolean shouldShowAlert = true;
    public static boolean shouldShow = true;
    public static boolean isFromMoreButton;
    public static boolean isMainScreenForMoreApp;
    public static boolean isMainScreen;
    public static RelativeLayout moreLayout;
    public static ViewPager pager;
    // Where the more-apps pager sits.
    public static int hGravity = Gravity.LEFT;
    public static int vGravity = Gravity.CENTER_VERTICAL;
    private static AdView adView;

    // Moves the pager to its next page every few seconds, then starts again.
    protected CountDownTimer myTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Wraps around to the first page. With 2 pages, page 1 moves to (1+1)%2 = 0. The pager
            // and its adapter must exist, and the count must be above zero.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % pager.getAdapter().getCount());
            // Restarting from onFinish makes the countdown repeat indefinitely.
            start();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Records connectivity only at creation. A missing active network counts as offline.
        AISCommon.IsInternetConnectedOrNot = info != null && info.isConnected();
    }

    // Only the banner is placed: nothing here shows the other units.
    public void initializeAdmob(int gravity, String bannerId, String interstitialId, String rewardedId, String secondId) {
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(bannerId);
        RelativeLayout layout = new RelativeLayout(this);
        // The gravity positions the banner inside a full-screen layer added on top of the existing
        // content.
        layout.setGravity(gravity);
        layout.addView(adView);
        addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        AdRequest.Builder request = new AdRequest.Builder();
        // A stored answer of 1 attaches npa=1 extras to the request, asking for non-personalized
        // ads. The answer must be set before this method is called.
        if (AISCommon.UserNPAResponse == 1) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            request.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        adView.loadAd(request.build());
    }

    public void scaleUpView() {
        if (pager == null) {
            return;
        }
        // Scales from 1.0 to 1.1 around the pager's centre for 150 ms, then reverses once, giving
        // a 300 ms pulse.
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(150);
        pulse.setRepeatCount(1);
        pulse.setRepeatMode(Animation.REVERSE);
        pager.startAnimation(pulse);
    }

    public static boolean isAisStoreInstalled(Context context) {
        try {
            // Any package info found means the store app is installed. A NameNotFoundException
            // means it is not.
            context.getPackageManager().getPackageInfo(Constants.AIS_STORE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void mainScreenTrueG() {
        isMainScreen = true;
    }

    public static void mainScreenFalseG() {
        isMainScreen = false;
    }

    // The game's back key: on the main screen, ask to exit.
    public static void onKeyDownG() {
        // The flag is read when the posted task runs on the UI thread, not at the moment of the
        // call.
        activity.runOnUiThread(() -> {
            if (isMainScreen) {
                new AlertDialog.Builder(activity)
                        .setMessage("Do you want to exit?")
                        .setPositiveButton("Yes", (dialog, which) -> activity.finish())
                        .setNegativeButton("No", null)
                        .show();
            }
        });
    }

    public static void adhide() {
        // The banner is null until initializeAdmob has run. setVisibility then ignores the call.
        setVisibility(adView, View.INVISIBLE);
    }

    public static void adshow() {
        setVisibility(adView, View.VISIBLE);
    }

    public static void showMoreG() {
        // The flag records the request even when no pager exists yet.
        shouldShow = true;
        setVisibility(pager, View.VISIBLE);
    }

    public static void hideMoreG() {
        shouldShow = false;
        setVisibility(pager, View.INVISIBLE);
    }

    private static void setVisibility(View view, int visibility) {
        activity.runOnUiThread(() -> {
            // The null check runs inside the posted task, so calls made before the view exists are
            // no-ops.
            if (view != null) {
                view.setVisibility(visibility);
            }
        });
    }
}
