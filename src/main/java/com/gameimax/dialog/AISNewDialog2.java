/*
 * Fetches a promotion list and its images over the network into static fields, then serves them to
 * a dialog, to MorePagerAdapter2 and to store-page launches. setupDialog must run before anything
 * else reads these fields, and it must run off the UI thread. It clears the images and frame first
 * and publishes them only when every download has succeeded. On any IOException or JSONException,
 * moreImagesList stays null, so getMoreStatus reports false. In a completed load, entry i of the
 * image list and entry i of the package list always describe the same app, because the loop adds
 * them together.
 */
package com.gameimax.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ais.constants.Config;

import org.cocos2dx.lib.AISActivity;
import org.cocos2dx.lib.AISCommon;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

// The publisher's cross-promotion: the other apps of the account's list, the first of them the main promotion.
public class AISNewDialog2 {
    /**
     * Null until a load completes, and reset to null at the start of each load. It holds one
     * bitmap for each listed app other than the running one, in list order.
     */
    public static List<Bitmap> moreImagesList;
    public static Bitmap frameBitmap;
    /**
     * Runs parallel to moreImagesList: package i is the store page that image i opens.
     */
    private static List<String> morePackages;
    private static Activity activity;

    // Reads the list at Config.DialogURL + account + "/" + store + ".json"; runs off the UI thread.
    public static void setupDialog(Activity activity, String packageName, String store) {
        AISNewDialog2.activity = activity;
        // Cleared first, so a failed reload reports no promotion rather than keeping the previous
        // list's images.
        moreImagesList = null;
        frameBitmap = null;
        try {
            String folder = Config.DialogURL + AISCommon.Account + "/";
            JSONObject list = new JSONObject(read(folder + store + ".json"));
            JSONArray apps = list.getJSONArray("apps");
            List<Bitmap> images = new ArrayList<>();
            List<String> packages = new ArrayList<>();
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                // The running app is skipped. For example, a list of three apps that includes this
                // package yields two images and two packages.
                if (!app.getString("package").equals(packageName)) {
                    images.add(loadBitmap(folder + app.getString("image")));
                    packages.add(app.getString("package"));
                }
            }
            // The frame is loaded after all the app images. If this download fails, neither list
            // is published.
            frameBitmap = loadBitmap(folder + list.getString("frame"));
            // The packages are set before the images, because status checks only the images. A
            // reader that sees images therefore finds the packages already in place.
            morePackages = packages;
            moreImagesList = images;
        } catch (IOException | JSONException e) {
            Log.e("AISNewDialog2", "Promotion list not loaded", e);
        }
    }

    public static boolean getMainStatus() {
        // Uses the same check as getMoreStatus: the main promotion is simply entry 0 of the same
        // list.
        return getMoreStatus();
    }

    public static boolean getMoreStatus() {
        return moreImagesList != null && !moreImagesList.isEmpty();
    }

    public static void showMainAd() {
        // Requires a true status and the UI thread. The image opens the store page of entry 0, and
        // the button only dismisses the dialog.
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView image = new ImageView(activity);
        image.setImageBitmap(moreImagesList.get(0));
        image.setOnClickListener(v -> openStore(morePackages.get(0)));
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(image);
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.show();
    }

    // Opens the store page of the app the pager shows.
    public static void showMoreAd() {
        // When no pager has been placed, this falls back to entry 0, the same app as the main
        // promotion.
        openStore(morePackages.get(AISActivity.pager == null ? 0 : AISActivity.pager.getCurrentItem()));
    }

    private static void openStore(String packageName) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    private static String read(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            // Reads the whole response body and decodes it as UTF-8 for the JSON parser.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static Bitmap loadBitmap(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
