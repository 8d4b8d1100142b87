package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.ais.constants.Config;
import com.ais.server.PublisherServer;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

// The start (the host's part, not a test): serves stubs/www with the publisher's server stand-in, points the
// app's outside addresses at it, launches AppActivity under Robolectric, runs the main looper past the start's
// delayed work and prints what the game received and what is on screen. Run it with: mvn -q test -Dtest=Start
@RunWith(RobolectricTestRunner.class)
public class Start {
    static String server;

    // Points the app's outside addresses at the server stand-in.
    static void serve() throws IOException {
        // Only the first call starts the server; later calls just reset the app's addresses.
        if (server == null) {
            server = PublisherServer.start(new File("stubs/www"));
        }
        // Reset on every call, because tests overwrite them.
        AppActivity.MoreLiveURL = server + "morepages/";
        AppActivity.MoreLocalURL = server + "morepages/";
        AppActivity.StorePageURL = server + "store/new.html?id=";
        AppActivity.NetworkCheckURL = server + "generate_204";
        Config.DialogURL = server + "aisdialog/";
    }

    static AppActivity launch() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    // Runs the main looper while the background tasks work, until done or 5 s have passed.
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        // 500 × 10 ms = 5 s. The sleep gives background threads real time, and idle runs what they
        // posted to the main looper.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void runFor(int seconds) {
        // Advances the looper's clock, so delayed posts within that time run without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    // Runs past the start's delayed work: the banner at 2 s, then the more-games image from 4 s on, until it is sent.
    static void runPastTheStart() throws InterruptedException {
        runFor(5);
        // After 5 s of looper time the download has started; wait in real time until its result is
        // posted.
        runUntil(() -> !gameReceived().isEmpty());
    }

    static List<String> gameReceived() {
        List<String> received = new ArrayList<>();
        // The game's messages arrive as log lines under AndroidJNI. A new list is built on each
        // call.
        ShadowLog.getLogsForTag("AndroidJNI").forEach(log -> received.add(log.msg));
        return received;
    }

    /**
     * Depth-first, with the view itself before its children; get(0) callers rely on this order.
     */
    static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(find(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    @Test
    public void start() throws Exception {
        serve();
        AppActivity activity = launch();
        View screen = activity.getWindow().getDecorView();
        runUntil(() -> !find(screen, ViewPager.class).isEmpty());
        runPastTheStart();

        System.out.println("The game received:");
        gameReceived().forEach(line -> System.out.println("  " + line));
        System.out.println("On screen:");
        for (AdView banner : find(screen, AdView.class)) {
            System.out.println("  banner " + banner.getAdUnitId() + (banner.isShown() ? ", shown" : ", hidden"));
        }
        for (ViewPager pager : find(screen, ViewPager.class)) {
            System.out.println("  more-apps pager of " + pager.getAdapter().getCount() + " pages"
                    + (pager.isShown() ? ", shown" : ", hidden"));
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing is printed.
        if (dialog != null && dialog.isShowing()) {
            View content = dialog.getWindow().getDecorView();
            System.out.print("  dialog of " + find(content, ImageView.class).size() + " image, buttons:");
            find(content, Button.class).forEach(button -> System.out.print(" " + button.getText()));
            System.out.println();
        }
        System.out.println("New version on the store: " + AppActivity.CheckInstalledAppVersion());
    }
}
