/*
 * Base of the job tests. Before each test it starts the local server once, points the app's
 * addresses at it through Start.serve, and resets the statics of AppActivity, AISActivity,
 * AISCommon, sign-in and billing. These statics outlive any one activity, and the tests rely on
 * starting from their initial values. JUnit runs this setup before a subclass's own @Before
 * methods, so a subclass such as BillingTest can launch its activity in its own setup.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.cocos2dx.lib.AISActivity;
import org.cocos2dx.lib.AISCommon;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// What each job's test starts from: the server stand-in, and the app's statics as a new process has them.
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    @Before
    public void newProcess() throws Exception {
        Start.serve();
        AppActivity.InAppSubSetupCall = false;
        AppActivity.MobileAdsCalledOnce = false;
        AppActivity.isInAppRunning = false;
        AppActivity.issignin = false;
        AppActivity.success = false;
        AppActivity.IsNewVersionAvailable = false;
        AppActivity.downloadMoreFileFromURL = null;
        AISCommon.UserNPAResponse = 0;
        AISActivity.shouldShowAlert = true;
        AISActivity.shouldShow = true;
        AISActivity.isMainScreen = false;
        // With no pager, AISNewDialog2.showMoreAd falls back to entry 0 until a launch places a
        // new pager.
        AISActivity.pager = null;
        GoogleSignIn.lastSignedInAccount = null;
        // Purchases are cancelled unless a test switches paying on.
        BillingClient.setTestUserPays(false);
    }

    // The device has no network.
    static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clears the active network. AISActivity.onCreate then records the device as not
        // connected.
        shadowOf(manager).setActiveNetworkInfo(null);
    }
}
