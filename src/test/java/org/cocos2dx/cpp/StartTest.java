package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class StartTest extends JobTest {

    @Test
    public void startPlacesTheBannerSendsTheMoreImageAndAddsThePager() throws Exception {
        AppActivity activity = Start.launch();
        View screen = activity.getWindow().getDecorView();
        Start.runUntil(() -> !Start.find(screen, ViewPager.class).isEmpty());
        // The pager can appear before the banner's 2 s delay has passed.
        assertTrue(Start.find(screen, AdView.class).isEmpty());
        Start.runPastTheStart();

        assertEquals(1, Start.find(screen, AdView.class).size());
        // The start sends exactly one message, the saved path of the first more-games image.
        assertEquals(List.of("getMorePath " + new File(activity.getFilesDir(), "moreapps_New.png")), Start.gameReceived());
        assertEquals(2, Start.find(screen, ViewPager.class).get(0).getAdapter().getCount());
    }

    @Test
    public void aNewVersionIsOneThatDiffersFromTheManifest() throws Exception {
        Start.launch();
        // The new.html page shows a version that differs from the manifest, so a new version is
        // reported.
        Start.runUntil(AppActivity::CheckInstalledAppVersion);
        assertTrue(AppActivity.CheckInstalledAppVersion());

        // The flag is reset and the store page is switched, so the second launch compares against
        // a page that matches the manifest.
        AppActivity.IsNewVersionAvailable = false;
        AppActivity.StorePageURL = Start.server + "store/current.html?id=";
        View screen = Start.launch().getWindow().getDecorView();
        // The promotion task runs after the version check.
        Start.runUntil(() -> !Start.find(screen, ViewPager.class).isEmpty());
        // The check found no difference, so the flag stays false.
        assertFalse(AppActivity.CheckInstalledAppVersion());
    }

    @Test
    public void networkAvailableAsksThe204Address() throws Exception {
        Start.launch();
        // The task resolves to true when the 204 address answers.
        assertTrue(new AppActivity.NetworkAvailable().execute().get(5, TimeUnit.SECONDS));

        AppActivity.success = false;
        // Binds a free port and closes it on leaving the block, so requests to it fail to connect
        // and the check resolves to false.
        try (ServerSocket closed = new ServerSocket(0)) {
            AppActivity.NetworkCheckURL = "http://127.0.0.1:" + closed.getLocalPort() + "/generate_204";
        }
        assertFalse(new AppActivity.NetworkAvailable().execute().get(5, TimeUnit.SECONDS));
    }

    @Test
    public void statusBarHeightComesFromTheSystemDimension() {
        // The height comes from the system status bar dimension, so it is positive.
        assertTrue(AppActivity.getStatusBarHeight(RuntimeEnvironment.getApplication()) > 0);
    }
}
