/*
 * Covers consent, banner request extras, sign-in and sign-out, and leaderboards. Each test
 * launches AppActivity, advances the main looper, and inspects started activities, alert dialogs
 * and the banner's last ad request. The debug geography is set on ConsentInformation before launch
 * to place the device inside the EEA. The offline tests cut the network through JobTest.offline
 * before launching.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.DebugGeography;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;

import org.cocos2dx.lib.AISCommon;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

public class GoogleServicesTest extends JobTest {

    /**
     * Advances 2 s of looper time, when the banner gets placed, then returns the first AdView in
     * the window tree. Fails if none has been placed.
     */
    private static AdView banner(Activity activity) {
        Start.runFor(2);
        return Start.find(activity.getWindow().getDecorView(), AdView.class).get(0);
    }

    @Test
    public void outsideTheEeaTheStartGoesStraightOnToPersonalizedAds() {
        AppActivity activity = Start.launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // A missing extras bundle means the request is personalized.
        assertNull(banner(activity).getLastRequest().getNetworkExtrasBundle(AdMobAdapter.class));
    }

    @Test
    public void inTheEeaTheConsentFormAsksOnceAndNonPersonalizedReachesTheBanner() {
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication())
                .setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);
        AppActivity activity = Start.launch();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        // Even after 2 s, no banner exists while the form is open: placement waits for an answer.
        Start.runFor(2);
        assertTrue(Start.find(activity.getWindow().getDecorView(), AdView.class).isEmpty());

        // The negative button gives the non-personalized answer. Idling the looper lets the
        // resulting callbacks run.
        form.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, AISCommon.UserNPAResponse);
        // Matches initializeAdmob, which adds npa=1 when the stored answer is 1.
        assertEquals("1", banner(activity).getLastRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));

        // Clears the in-memory answer and relaunches. No new dialog appears, and the answer comes
        // back as 1, so it outlasts the static field.
        AISCommon.UserNPAResponse = 0;
        Start.launch();
        assertSame(form, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, AISCommon.UserNPAResponse);
    }

    @Test
    public void inTheEeaAConsentFormThatFailsToLoadStillLetsTheStartGoOn() {
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication())
                .setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);
        // Offline, the form cannot load, and the start continues as it does outside the EEA.
        offline();
        AppActivity activity = Start.launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(banner(activity).getLastRequest().getNetworkExtrasBundle(AdMobAdapter.class));
    }

    @Test
    public void signInAndOutReachTheGame() {
        AppActivity activity = Start.launch();
        AppActivity.signin();
        IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        // Sign-in is started for a result with request code 9001.
        assertEquals(9001, signIn.requestCode);

        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, new Intent());
        // A cancelled result while online shows the sign-in error and leaves the player signed
        // out.
        assertEquals("Sign in Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertFalse(AppActivity.issignin);

        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("email", "player@example.com"));
        assertTrue(AppActivity.issignin);
        AppActivity.signout();
        assertFalse(AppActivity.issignin);
        // The cancelled result also sends SignOutSuccessfully, which gives the first of the three
        // messages.
        assertEquals(List.of("SignOutSuccessfully", "SignInSuccessfully", "SignOutSuccessfully"), Start.gameReceived());
    }

    @Test
    public void noSignInResultWhileOfflineAsksForTheInternet() {
        offline();
        AppActivity activity = Start.launch();
        AppActivity.signin();
        // When offline, a cancelled result with no data shows the internet prompt instead of the
        // sign-in error.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("Start internet connection and restart the game",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void leaderboardsSignInFirstThenShowTheSubmittedScore() {
        AppActivity activity = Start.launch();
        // The score is submitted before sign-in. The first showLeaderboard call then starts
        // sign-in instead of the board.
        AppActivity.submitScore("weekly", 50);
        AppActivity.showLeaderboard("weekly");
        IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9001, signIn.requestCode);
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("email", "player@example.com"));

        AppActivity.showLeaderboard("weekly");
        IntentForResult board = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9004, board.requestCode);
        assertEquals("weekly", board.intent.getStringExtra("leaderboardId"));
        // The score submitted before sign-in does not travel with the board.
        assertFalse(board.intent.hasExtra("score"));

        AppActivity.submitScore("weekly", 120);
        AppActivity.showLeaderboard("weekly");
        // A score submitted while signed in is sent along with the board as its extra.
        assertEquals(120, shadowOf(activity).getNextStartedActivityForResult().intent.getLongExtra("score", 0));
    }
}
