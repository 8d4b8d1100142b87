/*
 * Tests the publisher-facing features: the banner, more-games downloads, the promotion dialog and
 * rotating pager, the back-key exit prompt, and the network callback. The app reads the files
 * under stubs/www through the local server that JobTest sets up. Store-page launches are checked
 * through the data URI of the next started activity. Messages to the game are read through
 * Start.gameReceived.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.ais.constants.Config;
import com.gameicreate.weddingbrideandgroomfashionsalon.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

public class PublisherTest extends JobTest {

    private static String storePageOpened(AppActivity activity) {
        // Each call consumes the next started activity, so calls must follow the order of the
        // clicks.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void theBannerSitsAtTheBottomAndHidesAndShows() {
        AppActivity activity = Start.launch();
        Start.runFor(2);
        AdView banner = Start.find(activity.getWindow().getDecorView(), AdView.class).get(0);
        assertEquals(activity.getString(R.string.admob_id), banner.getAdUnitId());
        // The mask keeps only the vertical bits of the layout's gravity.
        assertEquals(Gravity.BOTTOM, ((RelativeLayout) banner.getParent()).getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
        assertNotNull(banner.getLastRequest());

        AppActivity.adhide();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        AppActivity.adshow();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void moreGamesImagesAreSavedAndTheirPathsSent() throws Exception {
        AppActivity activity = Start.launch();
        Start.runPastTheStart();
        // The start downloads moreapps_New.png into the app's files directory. The test compares
        // it byte for byte with the served file.
        File saved = new File(activity.getFilesDir(), "moreapps_New.png");
        assertArrayEquals(Files.readAllBytes(new File("stubs/www/morepages/moreapps_New.png").toPath()),
                Files.readAllBytes(saved.toPath()));

        // A second download sends a second getMorePath line containing its saved path.
        AppActivity.downloadMoreFilesFromURL("moreapps_2.png", 2);
        Start.runUntil(() -> Start.gameReceived().size() == 2);
        assertEquals(List.of("getMorePath " + saved, "getMorePath " + new File(activity.getFilesDir(), "moreapps_2.png")),
                Start.gameReceived());

        AppActivity.DownloadMoreFileFromURL before = AppActivity.downloadMoreFileFromURL;
        AppActivity.downloadMoreFilesFromURL("missing.png", 3);
        // Waits until the task for the missing file has replaced the earlier one. The check then
        // shows that it added no message.
        Start.runUntil(() -> AppActivity.downloadMoreFileFromURL != before);
        assertEquals(2, Start.gameReceived().size());
    }

    @Test
    public void offlineTheDownloadOnlyShowsTheToast() {
        offline();
        AppActivity activity = Start.launch();
        AppActivity.downloadMoreFilesFromURL("moreapps_2.png", 2);
        assertEquals("Please check your internet connection to download content from cloud server.",
                ShadowToast.getTextOfLatestToast());
        // Offline, the request only shows the toast, and no file is written.
        assertFalse(new File(activity.getFilesDir(), "moreapps_2.png").exists());
    }

    @Test
    public void thePromotionDialogAndTheRotatingPagerOpenTheStorePages() throws Exception {
        AppActivity activity = Start.launch();
        View screen = activity.getWindow().getDecorView();
        // The pager is added only after the promotion list has loaded.
        Start.runUntil(() -> !Start.find(screen, ViewPager.class).isEmpty());
        Dialog main = ShadowDialog.getLatestDialog();
        // The dialog's first image opens the store page of the first promoted package.
        Start.find(main.getWindow().getDecorView(), ImageView.class).get(0).performClick();
        assertEquals("market://details?id=com.gameicreate.promo.one", storePageOpened(activity));
        // The first button is Close, and it dismisses the dialog.
        Start.find(main.getWindow().getDecorView(), Button.class).get(0).performClick();
        assertFalse(main.isShowing());

        ViewPager pager = Start.find(screen, ViewPager.class).get(0);
        // The served list yields two pages once the running app is left out.
        assertEquals(2, pager.getAdapter().getCount());
        assertNotNull(pager.getBackground());
        // Three seconds run the countdown once, moving the pager from page 0 to page 1.
        Start.runFor(3);
        assertEquals(1, pager.getCurrentItem());
        // A touch on the pager opens the store page of the current page, which is now the second
        // package.
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals("market://details?id=com.gameicreate.promo.two", storePageOpened(activity));
        // The more-app button opens the same page as the pager touch.
        AppActivity.MoreAppBTNOnClickListenerT();
        assertEquals("market://details?id=com.gameicreate.promo.two", storePageOpened(activity));

        AppActivity.hideMore();
        assertEquals(View.INVISIBLE, pager.getVisibility());
        AppActivity.showMore();
        assertEquals(View.VISIBLE, pager.getVisibility());
    }

    @Test
    public void aListThatCannotBeReadShowsNoDialogAndNoPager() throws Exception {
        // Points the list address at a folder that is not served, so reading the list fails.
        Config.DialogURL = Start.server + "missing/";
        AppActivity activity = Start.launch();
        // The more-games download runs after the promotion task.
        Start.runPastTheStart();
        // The failed load leaves the status false, so no dialog is shown.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(Start.find(activity.getWindow().getDecorView(), ViewPager.class).isEmpty());
    }

    @Test
    public void theBackKeyAsksToExitOnlyOnTheMainScreen() {
        AppActivity activity = Start.launch();
        AppActivity.mainScreenFalse();
        // AppActivity.getInstance leads to the exit prompt, and here the main-screen flag is off,
        // so no prompt appears.
        AppActivity.getInstance();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        AppActivity.mainScreenTrue();
        AppActivity.getInstance();
        // Answering Yes finishes the activity once the looper has run the click.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theNetworkStateFollowsTheStartAndThenTheCallback() {
        offline();
        AppActivity activity = Start.launch();
        // Starting offline records no connection.
        assertFalse(AppActivity.isInternetConnected());
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Takes the first callback the app registered with the connectivity manager.
        ConnectivityManager.NetworkCallback callback = shadowOf(manager).getNetworkCallbacks().iterator().next();
        callback.onAvailable(ShadowNetwork.newInstance(1));
        // After the start, the callback drives the state: available sets it true and lost sets it
        // false.
        assertTrue(AppActivity.isInternetConnected());
        callback.onLost(ShadowNetwork.newInstance(1));
        assertFalse(AppActivity.isInternetConnected());
    }
}
