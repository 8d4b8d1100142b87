/*
 * Runs the game's main Android activity. On creation it sizes the screen and asks for ad consent,
 * and each outcome of that check continues into furtherProcess, which is latched to run once.
 * furtherProcess starts connectivity tracking, the two billing clients, the sign-in client, ads,
 * the more-apps image download and the dialog task. Static methods such as OpenSubscriptionStore,
 * signin, showLeaderboard, submitScore, showMore and downloadMoreFilesFromURL are called from the
 * native game side and reach this instance through the shared static activity field. Results go
 * back to native code through AndroidJNI: purchase outcomes, sign-in state and the path of the
 * downloaded image. Connectivity is cached in AISCommon.IsInternetConnectedOrNot, and most checks
 * here read that flag instead of probing the network.
 */
package org.cocos2dx.cpp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ais.constants.Config;
import com.ais.constants.Constants;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.atmarkplant.cocos2dx.jni.AndroidJNI;
import com.gameicreate.weddingbrideandgroomfashionsalon.R;
import com.gameimax.dialog.AISNewDialog2;
import com.gameimax.dialog.MorePagerAdapter2;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.common.collect.ImmutableList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.AISActivity;
import org.cocos2dx.lib.AISCommon;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;


/**
 * Implements PurchasesUpdatedListener so the activity can be passed as the listener of
 * billingClient in InitilizeInAppSub. Subscription purchases are reported through the separate
 * lambda listener built in setupSubscription.
 */
public class AppActivity extends AISActivity implements PurchasesUpdatedListener {
    //region in app
    private static final String TAG = "Database";
    private static final String ns = null;
    /**
     * Request code for the sign-in intent; onActivityResult uses it to tell a sign-in result from
     * a leaderboard result.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * Request code for the leaderboard screen; a failed result under this code restarts sign-in in
     * onActivityResult.
     */
    private static final int RC_LEADERBOARD_UI = 9004;
    /**
     * Latch read and set by SetupAppInAppSub, so the billing clients are built at most once while
     * the class stays loaded.
     */
    static boolean InAppSubSetupCall;
    private BillingClient billingClient;
    /**
     * Static so that checkPurchase and OpenSubscription can reach it. It stays null until
     * setupSubscription runs, and both methods return early while it is null.
     */
    private static BillingClient billingClient_Subs;
    private static boolean isnetwork;
    /**
     * Set just before a product query is sent. It is cleared by the subscription purchase listener
     * or by the query's error branch. OpenSubscription refuses to start a new flow while it is
     * true.
     */
    public static boolean isInAppRunning;
    public static boolean success;
    /**
     * Product details cached by product id as query results arrive. setupSubscription creates it,
     * so that must have run before OpenSubscription's callback writes to it.
     */
    private Map<String, ProductDetails> mSkuDetailsMap_subs;
    static GoogleApiClient apiClient;
    static GoogleSignInAccount signedInAccount;
    static Task<GoogleSignInAccount> task;
    static GoogleSignInApi googleSignInClient;
    /**
     * Set true after a successful sign-in and false after a failed sign-in or a sign-out.
     * isSignedIn also needs a last signed-in account, so this flag alone does not count as signed
     * in.
     */
    public static boolean issignin;
    private static GoogleSignInClient mGoogleSignInClient;
    //endregion

    ConsentForm form=null;
    /**
     * Latch for furtherProcess. Several consent paths call it: form closed, form error, status
     * known, update failure and the catch in onCreate. Only the first call does any work.
     */
    private boolean FutherCalledOnce = false;
    /**
     * Main-thread handler that AISDialogTask uses for its 7-second timeout.
     */
    private Handler handler;

    //region For MoreGames
    static String MoreLiveURL = "https://cdn.example/morepages/";
    static String MoreLocalURL = "https://cdn.example/morepages/";
    static String LiveURL = "https://cdn.example/morepage/";
    static String LocalURL = "https://cdn.example/morepage/";
    /**
     * The package name and a language parameter are appended to this in GetVersionCode to build
     * the store listing address.
     */
    static String StorePageURL = "https://play.google.com/store/apps/details?id=";
    /**
     * Fetched by NetworkAvailable, which counts the network as usable only on an empty 204 reply.
     */
    static String NetworkCheckURL = "http://clients3.google.com/generate_204";
    /**
     * A single AsyncTask instance may be executed only once, so every completion or cancellation
     * of the download replaces this field with a fresh task.
     */
    public static DownloadMoreFileFromURL downloadMoreFileFromURL;
    /**
     * Records the file name most recently requested through downloadMoreFilesFromURL.
     */
    static String MorenameOfFile;
    /**
     * Holds the name of the file being downloaded; doInBackground sets it and onPostExecute logs
     * it.
     */
    String Morefilename = null;
    static String nameOfFile;

    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the setting is already in place while the base
        // activity's onCreate runs.
        setEnableVirtualButton(false);
        super.onCreate(savedInstanceState);

        // When the activity is not the root of its task, for example when it is launched again
        // over an existing task, it returns here. Consent, billing, ads and the version check
        // below are then not started again.
        if (!isTaskRoot()) { return; }
	    // On Android 9 and later, window content is kept out of the display cutout area.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
        }

        // Stores the shared static reference that getStaticRef and every static entry point read.
        // It must be set before any of the setup below runs.
        activity=this;

        // The store code is copied into AISCommon first, because identifyAccount and the store
        // checks further down read it.
        AISCommon.MyStore = Constants.STORE;
        AISCommon.identifyAccount();

        Config.init();

        // Any store code other than "2" switches this ad network flag off.
        if(AISCommon.MyStore != "2")
            AISCommon.enableFacebookAd = false;

        // Hides the status bar so the game draws fullscreen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The AdMob application id from resources is placed where the base activity's ad code
        // reads it.
        AISCommon.ADMOB_APP_ID = activity.getString(R.string.admob_App_id);

        // Which index of getScreenSizeInPixels is taken as height and which as width depends on
        // the current orientation, so screenWidth and screenHeight follow the screen as the user
        // holds it.
        if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            AISCommon aisCommon = new AISCommon(activity);
            screenHeight = aisCommon.getScreenSizeInPixels()[0];
            screenWidth = aisCommon.getScreenSizeInPixels()[1];

        }else {
            AISCommon aisCommon = new AISCommon(activity);
            screenHeight = aisCommon.getScreenSizeInPixels()[1];
            screenWidth = aisCommon.getScreenSizeInPixels()[0];
        }

        // If the privacy URL resource is malformed, privacyUrl stays null and is still passed to
        // the form builder. Any exception from building the form lands in the catch below, which
        // continues startup through furtherProcess.
        URL privacyUrl = null;
        try {
            privacyUrl = new URL(activity.getString(R.string.privacy_url));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // AD-GDPR
        try {
            // Once loaded, the form shows itself. The closed and error callbacks both continue
            // into furtherProcess, so the rest of startup goes on whatever the user picks.
            form = new ConsentForm.Builder(this, privacyUrl)
                    .withListener(new ConsentFormListener() {
                        @Override
                        public void onConsentFormLoaded() {
                            // Consent form loaded successfully.
                            Log.e("Consent form ", "Consent form loaded successfully.");
                            form.show();
                        }
                        @Override
                        public void onConsentFormOpened() {
                            // Consent form was displayed.
                            Log.e("Consent form ", "Consent form was displayed.");

                        }
                        @Override
                        public void onConsentFormClosed(
                                ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                            // Consent form was closed.
                            Log.e("Consent form ", "Consent form was closed.");
                            // A personalized choice leaves UserNPAResponse as it was; only a
                            // non-personalized choice sets it to 1.
                            if (consentStatus==ConsentStatus.PERSONALIZED)
                            {
                            }
                            else if (consentStatus==ConsentStatus.NON_PERSONALIZED)
                            {
                                Log.e("Consent form ", "Consent form status===NON_PERSONALIZED");
                                AISCommon.UserNPAResponse = 1;
                            }
                            furtherProcess();
                        }

                        @Override
                        public void onConsentFormError(String errorDescription) {
                            // Consent form error.
                            Log.e("Consent form error.", "Consent form error.");
                            furtherProcess();
                        }
                    })
                    .withPersonalizedAdsOption()
                    .withNonPersonalizedAdsOption()
                    .build();

            // With enableGDPR set, the consent SDK registers a test device and treats the request
            // as coming from the EEA.
            if (AISCommon.enableGDPR) {
                ConsentInformation.getInstance(this).addTestDevice("PUT TEST DEVISE ID HERE");
                ConsentInformation.getInstance(this).setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);
            }

            // Asks for the consent status of the publisher id. Only an EEA or unknown location
            // with an UNKNOWN status loads the form, and the form's listener then continues
            // startup. Every other status, a location outside the EEA and a failed update go
            // straight to furtherProcess.
            ConsentInformation.getInstance(this).requestConsentInfoUpdate(new String[]{activity.getString(R.string.pubId)}, new ConsentInfoUpdateListener() {
                @Override
                public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                    Log.e("Consent form", "onConsentInfoUpdated");
                    boolean inEeaOrUnknown = ConsentInformation.getInstance(activity).isRequestLocationInEeaOrUnknown();
                    if (inEeaOrUnknown) {
                        Log.e("Consent form From EEA", "Use IS From EEA");
                        Log.e("Consent form Status", "Consent form Status " + consentStatus);

                        if (consentStatus == ConsentStatus.UNKNOWN) {
                            form.load();
                        } else if (consentStatus == ConsentStatus.PERSONALIZED) {
                            furtherProcess();
                        } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                            // Records a stored non-personalized choice the same way the form's
                            // closed callback does.
                            AISCommon.UserNPAResponse = 1;
                            furtherProcess();
                        } else {
                            furtherProcess();
                        }
                    } else {
                        Log.e("Consent form Not From EEA", "UseIS Not From EEA");
                        furtherProcess();
                    }
                }
                @Override
                public void onFailedToUpdateConsentInfo(String errorDescription) {
                    Log.e("Consent form", "onFailedToUpdateConsentInfo");
                    furtherProcess();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            furtherProcess();
        }

        // Builds a sign-in client with the default games options; furtherProcess later replaces it
        // with one that asks for extra scopes.
        mGoogleSignInClient = GoogleSignIn.getClient(activity,
                GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);

        try {
            // Keeps the screen on while the activity is shown.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Block for version code
        if (isInternetConnected()) {
            try {
                // If the package lookup fails, currentVersion stays null.
                currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Runs the store page check in the background; its result only sets
            // IsNewVersionAvailable.
            new GetVersionCode().execute();
        }
    }

    /**
     * Stays false until GetVersionCode finishes and finds a store version that differs from the
     * installed one.
     */
    static boolean IsNewVersionAvailable = false;

    /**
     * Static entry point for native code; it returns the cached result and does no checking of its
     * own.
     */
    public static boolean CheckInstalledAppVersion() {
        return IsNewVersionAvailable;
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. If the identifier is not found,
     * it returns 0 instead of reading a dimension.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Filled in onCreate according to orientation and used by AISDialogTask to size and pad the
     * more-apps pager.
     */
    int screenHeight;
    int screenWidth;
    String currentVersion;

    /**
     * Continues startup once consent has been settled. The order is: connectivity tracking,
     * billing setup, a new sign-in client, ads initialised 2 seconds after the ads SDK is ready,
     * the more-apps image download after 4 seconds, and the dialog task. The latch keeps a second
     * consent callback from repeating any of this.
     */
    void furtherProcess()
    {
        if(FutherCalledOnce)
            return;

        FutherCalledOnce =true;

        registerNetworkCallback();

        SetupAppInAppSub();

        // Replaces the client from onCreate with one that adds the games-lite scope and asks for
        // email.
        mGoogleSignInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestScopes(Games.SCOPE_GAMES_LITE)
                        .requestEmail()
                        .build());

        try {
            // After the ads SDK reports that it is ready, this waits 2 seconds on the main thread
            // and then sets up banner, interstitial and rewarded ads with bottom gravity.
            // MobileAdsCalledOnce stops a repeat setup if the callback fires again.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(!MobileAdsCalledOnce) {
                                initializeAdmob(
                                        Gravity.BOTTOM,
                                        activity.getString(R.string.admob_id),
                                        activity.getString(R.string.intersttial_id),
                                        activity.getString(R.string.rewardvideo_id),
                                        activity.getString(R.string.admob_id));

                                MobileAdsCalledOnce = true;
                            }
                        }
                    }, 2000);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Code for download more Image:--
        try {
            // this will execute after 4 seconds
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (AISCommon.MyStore.equals("7") || AISCommon.MyStore.equals("6")) {
                    } else {
                        downloadMoreFileFromURL = new DownloadMoreFileFromURL();
                        downloadMoreFileFromURL.execute("moreapps_New.png");
                    }
                }
            }, 4000);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set up the dialog and more-apps pager
        try {
            // The dialog and more-apps pager are also skipped for store codes 7 and 6.
            if (!(AISCommon.MyStore.equals("7") || AISCommon.MyStore.equals("6"))) {
                AISDialogTask dialogTask = new AISDialogTask();
                dialogTask.execute(AISCommon.MyStore);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //region NewVersion AppCheck
    private class GetVersionCode extends AsyncTask<Void, String, String> {
        String newVersion = null;

        @Override
        protected String doInBackground(Void... voids) {
            try {
                Document document = Jsoup.connect(StorePageURL + activity.getPackageName() + "&hl=en")
                        .timeout(5000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get();

                if (document != null) {
                    Elements element = document.getElementsContainingOwnText("Current Version");
                    for (Element ele : element) {
                        if (ele.siblingElements() != null) {
                            Elements versionElement = ele.siblingElements();
                            for (Element version : versionElement) {
                                newVersion = version.text();
                            }
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return newVersion;
        }

        @Override
        protected void onPostExecute(String onlineVersion) {
            super.onPostExecute(onlineVersion);
            // A null or empty result leaves the flag false. Any difference from currentVersion
            // sets it, with no check for which version is higher: "1.2" against "1.3" sets it, and
            // so does "1.3" against "1.2".
            if (onlineVersion != null && !onlineVersion.isEmpty()) {
                if (!currentVersion.equals(newVersion)) {
                    IsNewVersionAvailable = true;
                }
            }
        }
    }


    //endregion

    //region InApp Purchase
    @SuppressLint("WrongConstant")
    public static void SetupAppInAppSub() {
        // Static entry point. The InAppSubSetupCall latch makes repeat calls return without
        // building new clients.
        Log.d("Billing", "Billing SetupAppInAppSub Call 1.0");
        if (InAppSubSetupCall) {
            return;
        }

        InAppSubSetupCall = true;
        Log.d("Billing", "Billing SetupAppInAppSub Call 1.1");
        getStaticRef().InitilizeInAppSub();
    }

    /**
     * Builds the first billing client with this activity as its purchases listener and starts its
     * connection, which only logs the outcome. setupSubscription runs in its own try, so a failure
     * in the first block does not stop the second client from being built.
     */
    public void InitilizeInAppSub() {
        try {
            billingClient = BillingClient.newBuilder(activity)
                    .enablePendingPurchases()
                    .setListener(this).build();

            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        Log.d("Billing", "Billing Setup Done");
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    Log.d("Billing", "Billing Service Disconnected");
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            setupSubscription();
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the second billing client, used for purchase flows started by OpenSubscription, and
     * gives it the lambda below as its purchases listener. The client starts connecting at once;
     * the setup callback only logs.
     */
    public void setupSubscription() {
        try {
            // Clears isInAppRunning first so the next purchase can start whatever the outcome.
            // Purchases that are not yet PURCHASED, such as pending ones, are skipped. Each
            // completed one is acknowledged, its quantity is saved and its first product id is
            // sent to native code: bare for the three listed subscription ids, prefixed otherwise.
            // For example, "coins100" sends "YEScoins100" and then "purchaseSucceed".
            PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, purchases) -> {
                isInAppRunning = false;
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                        && purchases != null) {
                    Log.e("Subscription", "purchasesUpdatedListener purchases: OK ");
                    for (Purchase purchase : purchases) {
                        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                            continue;
                        }
                        handlePurchase(purchase);
                        Cocos2dxHelper.setIntegerForKey("InAppQuantity", purchase.getQuantity());
                        if (purchase.getProducts().get(0).equals("com.gameicreate.christmasstreetfoodtruck.subscription1") ||
                                purchase.getProducts().get(0).equals("com.gameicreate.christmasstreetfoodtruck.subscription2") ||
                                purchase.getProducts().get(0).equals("com.gameicreate.christmasstreetfoodtruck.subscription3")) {
                            AndroidJNI.InAppPurchased(purchase.getProducts().get(0));
                        } else {
                            AndroidJNI.InAppPurchased("YES" + purchase.getProducts().get(0));
                        }
                        AndroidJNI.InAppPurchased("purchaseSucceed");
                    }
                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                    Log.e("Subscription", "already own Response : ");
                    AndroidJNI.InAppPurchased("alreadyPurchased");
                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED){
                    Log.e("Subscription", "user cancel Response : " + billingResult.getResponseCode());
                    AndroidJNI.InAppPurchased("purchaseCancled");
                }
                else {
                    AndroidJNI.InAppPurchased("purchaseFailed");
                    Log.e("Subscription", "responseCode lst Response : " + billingResult.getResponseCode());
                }
            };

            billingClient_Subs = BillingClient.newBuilder(activity)
                    .setListener(purchasesUpdatedListener)
                    .enablePendingPurchases()
                    .build();
            // The product details map is created before the connection starts, so a later query
            // callback always has a map to write into.
            mSkuDetailsMap_subs = new HashMap<>();

            billingClient_Subs.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        Log.e("Subscription", "BillingClient is ready : ");
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Queries owned SUBS purchases on the subscription client and returns early if that client
     * does not exist yet. Each purchase's string form has the "Purchase. " prefix removed and is
     * wrapped in braces to be parsed as a JSON object. Its Json.purchaseTime is read, and a parse
     * failure is only logged.
     */
    private static void checkPurchase()
    {
        if (billingClient_Subs == null) {
            return;
        }

        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build();

        PurchasesResponseListener purchasesResponseListener = (billingResult, list) -> {
            // Process the result.
            if (list.size() > 0) {
                for (int i=0;i<list.size();i++)
                {
                    try {
                        String tempjason = list.get(i).toString().replace("Purchase. ", "");
                        tempjason = "{" + tempjason + "}";
                        JSONObject jsonObj = new JSONObject(tempjason);
                        long dt = jsonObj.getJSONObject("Json").getLong("purchaseTime");
                    } catch (JSONException e) {
                        Log.e("Subscription", "Subscription Date 1.10");
                        e.printStackTrace();
                    }
                    Log.e("Subscription", "Subscription QueryPurchasesResponse Detail: " + list.get(i).toString());
                }}
            else
                Log.e("Subscription", "Subscription QueryPurchasesResponse 1.2");
        };

        billingClient_Subs.queryPurchasesAsync(queryPurchasesParams,purchasesResponseListener);
    }

    /**
     * Acknowledges only purchases that are PURCHASED and not yet acknowledged, so calling it again
     * for the same purchase sends nothing. The request goes through billingClient, and the
     * response listener takes no action.
     */
    void handlePurchase(Purchase purchase) {
        if ((purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED)) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                AcknowledgePurchaseResponseListener listener = billingResult -> {

                };
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, listener);
            }
        }
    }

    /**
     * Static entry point for native code; it forwards to the instance held by getStaticRef.
     */
    public static void OpenSubscriptionStore(String subs) {
        Log.e("Subscription", "Subs 0.0");
        getStaticRef().OpenSubscription(subs);
    }

    /**
     * Does nothing while the subscription client is missing or another flow is running. A
     * case-insensitive "Yes" or "No" prefix is stripped: "YESgold" and "nogold" both become
     * "gold". The argument must be at least three characters long, because substring(0,3) is taken
     * before any other check.
     */
    public void OpenSubscription(String subs) {
        Log.e("Subscription", "Subs 1.0 "+subs);
        if (billingClient_Subs == null ||
                isInAppRunning) {
            return;
        }
        if(subs.substring(0,3).equalsIgnoreCase("Yes"))
            subs = subs.substring(3);
        else if(subs.substring(0,2).equalsIgnoreCase("No"))
            subs = subs.substring(2);
        Log.e("Subscription", "Subs 1.1 "+subs);
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(subs)
                .setProductType(BillingClient.ProductType.INAPP)
                .build();

        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(ImmutableList.of(
                                product
                        ))
                        .build();
        // Set before the asynchronous query so that a second call made meanwhile is refused.
        isInAppRunning = true;
        billingClient_Subs.queryProductDetailsAsync(
                queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult,
                                                         List<ProductDetails> productDetailsList) {
                        Log.e("Subscription", "productDetailsList 1.0");
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // check billingResult
                            // process returned productDetailsList
                            Log.e("Subscription", "productDetailsList 1.1");
                            if (productDetailsList != null) {
                                // Each returned product gets its own billing flow. When
                                // subscription offers exist, the first offer's token is attached;
                                // otherwise the product details are sent alone.
                                for (ProductDetails skuDetails : productDetailsList) {
                                    mSkuDetailsMap_subs.put(skuDetails.getProductId(), skuDetails);
                                    String offerToken = null;
                                    Log.e("Subscription", "productDetailsList 1.4-- " + skuDetails.getProductId());
                                    if (skuDetails.getSubscriptionOfferDetails() != null) {
                                        offerToken = skuDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
                                    }
                                    ImmutableList productDetailsParamsList = null;
                                    if (offerToken == null) {
                                        productDetailsParamsList =
                                                ImmutableList.of(
                                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                                                // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                                                .setProductDetails(skuDetails)
                                                                .build()
                                                );
                                    } else {
                                        productDetailsParamsList =
                                                ImmutableList.of(
                                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                                                // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                                                .setProductDetails(skuDetails)
                                                                // to get an offer token, call ProductDetails.getSubscriptionOfferDetails()
                                                                // for a list of offers that are available to the user
                                                                .setOfferToken(offerToken)
                                                                .build()
                                                );
                                    }

                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                            .setProductDetailsParamsList(productDetailsParamsList)
                                            .build();

                                    // Launch the billing flow
                                    billingClient_Subs.launchBillingFlow(activity, billingFlowParams);
                                }
                            }
                        } else {
                            // handle error
                            Log.d("Subscription", " Billing Error");
                            // A failed query reports purchaseFailed to native code and clears the
                            // running flag, so a new request can be made.
                            AndroidJNI.InAppPurchased("purchaseFailed");
                            isInAppRunning = false;
                        }
                    }
                }
        );
    }
    //endregion

    public static AppActivity getStaticRef() {
        return (AppActivity) activity;
    }

    //region network related things
    private BroadcastReceiver receiver;
    private ConnectivityManager.NetworkCallback networkCallback;
    /**
     * Latch for the delayed ads setup in furtherProcess, so the initialisation runs once.
     */
    public static boolean MobileAdsCalledOnce = false;
    /**
     * On Android 7 and later, a default-network callback sets the connectivity flag true when a
     * network becomes available and false when it is lost. Older versions listen for the
     * connectivity broadcast and recompute the flag on each one. Whichever is registered is kept
     * in a field so that onDestroy can unregister it, and any exception here sets the flag false.
     */
    public void registerNetworkCallback()
    {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            Log.e("Check Internet", "registerNetworkCallback" );
            if(connectivityManager!=null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    connectivityManager.registerDefaultNetworkCallback(networkCallback = new ConnectivityManager.NetworkCallback() {
                        @Override
                        public void onAvailable(Network network) {
                            AISCommon.IsInternetConnectedOrNot = true;
                            Log.e("Check Internet", "Internet Available" + AISCommon.IsInternetConnectedOrNot);
                        }

                        @Override
                        public void onLost(Network network) {
                            AISCommon.IsInternetConnectedOrNot = false;
                            Log.e("Check Internet", "Internet Available" + AISCommon.IsInternetConnectedOrNot);
                        }
                    });
                }
                else
                {
                    // devices below Android 7.0
                    IntentFilter filter = new IntentFilter();
                    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                    receiver = new BroadcastReceiver() {

                        @Override
                        public void onReceive(Context context, Intent intent) {
                            Log.e("Check Internet", "registerNetworkCallback 1.0" );
                            // A null intent or action is ignored.
                            String action = (intent != null ? intent.getAction() : null);
                            if (action == null)
                                return;
                            Log.e("Check Internet", "registerNetworkCallback 1.0.0" );
                            try {
                                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action) && context != null) {
                                    isInternetConnectedBrodCastReceiver();
                                    Log.e("Check Internet", "registerNetworkCallback 1.1.0" );
                                    Log.e("Check Internet", "registerNetworkCallback" + AISCommon.IsInternetConnectedOrNot);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };

                    activity.registerReceiver(receiver, filter);
                }
            }
        }catch (Exception ex)
        {
            AISCommon.IsInternetConnectedOrNot = false;
        }
    }

    /**
     * Sets the flag true whenever the active network reports any capabilities and false when it
     * reports none. It does not check whether that network actually reaches the internet.
     */
    public static void isInternetConnectedBrodCastReceiver() {
        ConnectivityManager connectivityManager =
                ( ConnectivityManager )activity.getSystemService( Context.CONNECTIVITY_SERVICE );
        if(connectivityManager!=null) {
            NetworkCapabilities networkCapabilities =
                    connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (networkCapabilities != null) {
                AISCommon.IsInternetConnectedOrNot = true;
            } else {
                AISCommon.IsInternetConnectedOrNot = false;
            }
        }
    }

    /**
     * Returns the cached flag without probing the network.
     */
    public static boolean isInternetConnected()
    {
        return AISCommon.IsInternetConnectedOrNot;
    }

    /**
     * Thin static wrappers that forward native calls to the base activity.
     */
    public static void mainScreenTrue(){
        mainScreenTrueG();
    }

    public static void mainScreenFalse(){
        mainScreenFalseG();
    }

    public static void getInstance()
    {
        onKeyDownG();
    }

    public static void adhide(){
        AISActivity.adhide();
    }

    public static void adshow(){
        AISActivity.adshow();
    }

    //Code for more page start from here
    public static void showMore()
    {
        // Store code 6 never shows or hides the more-apps view.
        if(!AISCommon.MyStore.equals("6"))
            showMoreG();
    }

    public static void hideMore()
    {
        if(!AISCommon.MyStore.equals("6"))
            hideMoreG();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        Log.e("Resume","Resume Test");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy. Each unregister is guarded by a null check, because
        // only one of the two listeners is registered on a given Android version and neither is
        // registered if furtherProcess never ran.
        if (networkCallback != null) {
            ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    //endregion network related things

    //region silent sign in, not used currently
    private static boolean isSignedIn() {
        // Needs both the local flag and a last signed-in account, so an account left over from an
        // earlier session is not enough until a sign-in here sets issignin.
        return (issignin && (GoogleSignIn.getLastSignedInAccount(activity) != null));
    }

    /**
     * Tries a sign-in without user interaction. Success stores the account and notifies native
     * code; failure falls back to the interactive sign-in intent.
     */
    private static void signInSilently() {
        if (!isSignedIn()) {
            GoogleSignInClient signInClient = GoogleSignIn.getClient(activity,
                    GoogleSignInOptions.DEFAULT_SIGN_IN);
            signInClient.silentSignIn().addOnCompleteListener(activity,
                    new OnCompleteListener<GoogleSignInAccount>() {
                        @Override
                        public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                            if (task.isSuccessful()) {
                                signedInAccount = task.getResult();
                                Toast.makeText(activity, "Sign in success...", Toast.LENGTH_SHORT).show();
                                AndroidJNI.SignInSuccessfully();
                                issignin = true;
                            } else {
                                // Player will need to sign-in explicitly using via UI
                                startSignInIntent();
                            }
                        }
                    });
        }
    }
    //endregion

    //region google play game sign in
    private static void startSignInIntent() {
        // Launches the interactive sign-in, asking for the full games scope and email. Its result
        // returns to onActivityResult under RC_SIGN_IN.
        if (!isSignedIn()) {
            GoogleSignInOptions signInOption =
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestScopes(Games.SCOPE_GAMES)
                            .requestEmail()
                            .build();

            GoogleSignInClient signInClient = GoogleSignIn.getClient(activity, signInOption);
            Intent intent = signInClient.getSignInIntent();
            activity.startActivityForResult(intent, RC_SIGN_IN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A failed sign-in marks the user as signed out, tells native code and shows a dialog.
        // When the result itself is null, the dialog text is chosen by the immediate
        // isNetworkAvailable check instead of the cached flag.
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result =
                    Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result != null) {
                if (result.isSuccess()) {
                    Toast.makeText(activity, "Sign in success.", Toast.LENGTH_SHORT).show();
                    signedInAccount = result.getSignInAccount();
                    AndroidJNI.SignInSuccessfully();
                    issignin=true;
                } else {
                    // Player will need to sign-in explicitly using via UI
                    issignin=false;
                    AndroidJNI.SignOutSuccessfully();
                    if(isInternetConnected())
                        new AlertDialog.Builder(this)
                                .setMessage("Sign in Error")
                                .setNeutralButton(android.R.string.ok, null)
                                .show();
                    else
                        new AlertDialog.Builder(this)
                                .setMessage("Start internet connection and restart the game")
                                .setNeutralButton(android.R.string.ok, null)
                                .show();
                }
            } else {
                // Player will need to sign-in explicitly using via UI
                issignin=false;
                AndroidJNI.SignOutSuccessfully();
                if(isNetworkAvailable())
                    new AlertDialog.Builder(this)
                            .setMessage("Sign in Error")
                            .setNeutralButton(android.R.string.ok, null)
                            .show();
                else
                    new AlertDialog.Builder(this)
                            .setMessage("Start internet connection and restart the game")
                            .setNeutralButton(android.R.string.ok, null)
                            .show();
            }
        } else if ( requestCode == RC_LEADERBOARD_UI ) {
            // When the leaderboard screen returns without a successful sign-in result, sign-in is
            // started again.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if ( (result == null) || (!result.isSuccess()) ) {
                signin();
            }
        }
    }

    /**
     * Opens the leaderboard screen with the current account, or starts sign-in when the user is
     * not signed in.
     */
    public static void showLeaderboard(String leaderboardId) {
        Log.e("show Leader board:", " ");
        if (isSignedIn()) {
            Games.getLeaderboardsClient(activity, GoogleSignIn.getLastSignedInAccount(activity))
                    .getLeaderboardIntent(leaderboardId)
                    .addOnSuccessListener(new OnSuccessListener<Intent>() {
                        @Override
                        public void onSuccess(Intent i) {
                            activity.startActivityForResult(i, RC_LEADERBOARD_UI);
                        }
                    });
        } else {
            signin();
        }
    }

    /**
     * Starts the interactive sign-in only when the user is not already signed in.
     */
    public static void signin() {
        Log.e("signin:", " ");
        if (!isSignedIn()) {
            startSignInIntent();
        }
    }

    /**
     * Signs out only when signed in. Native code is notified and the flag cleared in the
     * completion listener, which runs whether or not the sign-out task succeeded.
     */
    public static void signout() {
        Log.e("sign out:", " ");
        if (isSignedIn()) {
            GoogleSignInClient signInClient = GoogleSignIn.getClient(activity,
                    GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
            signInClient.signOut().addOnCompleteListener(activity,
                    new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            AndroidJNI.SignOutSuccessfully();
                            issignin = false;
                            Toast.makeText(activity, "Signout Successfully...", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    /**
     * Does nothing when the user is not signed in; the score is not queued for later.
     */
    public static void submitScore(String leaderboardId, int score) {
        Log.e("submitScore:", " " + score);
        if (isSignedIn()) {
            Games.getLeaderboardsClient(activity,
                    GoogleSignIn.getLastSignedInAccount(activity))
                    .submitScore(leaderboardId, score);
        }
    }

    /**
     * Checks the active network at call time: returns false when there is none, and true only when
     * it is both connected and available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null) return false;
        return info.isConnected() && info.isAvailable();
    }
    //endregion

    //region For MoreGames
    public static void downloadMoreFilesFromURL(final String fileName, int RequestNum) {

        //runOnUiThread runs on main thread/ui thread
        me.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (!isInternetConnected()) {
                    // Already on the UI thread here, so this only queues the toast for a later
                    // turn of the main loop.
                    me.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(me, "Please check your internet connection to download content from cloud server.", Toast.LENGTH_SHORT).show();

                        }
                    });
                    return;
                } else {
                    MorenameOfFile = fileName;
                    try {
                        downloadMoreFileFromURL.execute(fileName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Downloads one file into the app's internal files folder and, when it succeeds, sends the
     * saved path to native code. Cancellation and completion both replace the shared task so the
     * next download has a fresh instance.
     */
    class DownloadMoreFileFromURL extends AsyncTask<String, String, String> {

        String save_loaction;

        @Override
        protected void onPreExecute() {
            Log.e("More Download Step3", "More Download Step3");
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... fileNames) {

            int count;
            Morefilename = fileNames[0];
            Log.e("More Download Step4", "More Download Step4");
            Log.e("More name", Morefilename);

            // The file is written directly into the app's files folder under the requested name,
            // replacing any earlier copy.
            File root = new File(getFilesDir(), "");
            root.mkdirs();
            save_loaction = root.getAbsolutePath() + File.separator + Morefilename;
            Log.e("More SAVE LOCATION", "PATH : " + save_loaction);

            URL url = null;
            HttpURLConnection urlConnection = null;
            String baseUrl = "";
            // The base address depends on whether the AIS store app is installed.
            if(AISActivity.isAisStoreInstalled(Cocos2dxActivity.me)) {
               baseUrl=MoreLocalURL;
            }
            else {
                baseUrl=MoreLiveURL;
            }


            InputStream input = null;
            OutputStream output = null;
            try {
                Log.e("More Download Step5", "More Download Step5");
                url = new URL(baseUrl + Morefilename);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.connect();
                // The reported length can be -1 when the server does not send one. Progress is
                // whole percent: 10240 bytes of 40960 gives 25. A length of 0 throws
                // ArithmeticException, which the catch turns into a cancellation. onProgressUpdate
                // does nothing with these values.
                int fileLength = urlConnection.getContentLength();
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    Log.e("More Download Step6", "More Download Step6");
                    input = urlConnection.getInputStream();
                    output = new FileOutputStream(save_loaction);
                    byte data[] = new byte[10240];
                    long total = 0;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        publishProgress("" + (int) ((total * 100) / fileLength));
                        output.write(data, 0, count);
                    }
                } else {
                    // A non-200 reply cancels the task, so onCancelled runs instead of
                    // onPostExecute and no path is sent to native code.
                    Log.e("HttpURLConnection", "HttpURLConnection Not OK : " + urlConnection.getResponseCode());
                    cancel(true);
                }

            } catch (Exception e) {
                e.printStackTrace();
                cancel(true);
            } finally {
                // Streams are closed in finally on every path. A failure while closing also
                // cancels, which keeps the path from being sent.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                    ignored.printStackTrace();
                    cancel(true);
                }

                if (urlConnection != null)
                    urlConnection.disconnect();
            }
            return null;
        }

        /**
         * Both cancellation callbacks replace the shared task so that a later download can run.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();
            Log.e("More Download CANCELED", "CANCELED");
            downloadMoreFileFromURL = new DownloadMoreFileFromURL();
        }

        @Override
        protected void onCancelled(String s) {
            super.onCancelled(s);
            downloadMoreFileFromURL = new DownloadMoreFileFromURL();
            Log.e("More Download CANCELED", "CANCELED");
        }

        protected void onProgressUpdate(String... progress) {
        }


        /**
         * Replaces the task and passes the save path to native code. The path is sent only when
         * the task finishes without being cancelled.
         */
        @Override
        protected void onPostExecute(String file_url) {
            Log.e("More Download Step7", "More Download Step7");

            downloadMoreFileFromURL = new DownloadMoreFileFromURL();
            AndroidJNI.getMorePath(save_loaction);
            Log.e("More Download Step8", "More Download Step8    " + Morefilename);
        }
    }

    //endregion

    //region MoreAppButton
    public static void MoreAppBTNOnClickListenerT() {
        // Marks the request as coming from the main screen and shows the more-apps ad when its
        // status allows; exceptions are only logged.
        Log.e("MoreAppBTNkListener", "MoreAppBTNOnClickListenerT");
        AISActivity.isMainScreenForMoreApp = true;
        try {
            if(AISNewDialog2.getMoreStatus()) {
                AISNewDialog2.showMoreAd();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as MoreAppBTNOnClickListenerT, but marks the request as not coming from the main
     * screen.
     */
    public static void MoreAppBTNOnClickListenerF() {
        Log.e("MoreAppBTNkListener", "MoreAppBTNOnClickListenerF");
        AISActivity.isMainScreenForMoreApp = false;
        try {
            if(AISNewDialog2.getMoreStatus()) {
                AISNewDialog2.showMoreAd();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets up the promotional dialog data for the store code in the background and then builds the
     * more-apps pager on the main thread. onPreExecute arms a 7-second timeout that cancels the
     * task, and a cancelled task skips onPostExecute, so no pager is added. The timeout still
     * fires after a normal finish, when cancelling a finished task has no effect.
     */
    public class AISDialogTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... stores) {

            Log.e("Alert", "doInBackground");
            AISNewDialog2.setupDialog(activity, activity.getPackageName(), stores[0]);
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {


                    if (handler != null) {
                        Log.e("Aynccancel", " handler");
                    }
                    // Clears every callback and message pending on this handler before the task is
                    // cancelled.
                    handler.removeCallbacksAndMessages(null);
                    cancelAfterTimeout(true);
                }
            }, 7000);
        }

        private void cancelAfterTimeout(boolean flag) {
            Log.e("Aynccancel", " true");
            cancel(flag);
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            // When shouldShowAlert is set, the main ad is shown, unless checkAd reports true or
            // the main status is off. When it is not set, this only sets it, so the next completed
            // run can show the ad.
            if (shouldShowAlert) {
                if (!Cocos2dxActivity.checkAd() && AISNewDialog2.getMainStatus()) {
                    AISNewDialog2.showMainAd();
                    scaleUpView();
                }
            } else {
                shouldShowAlert = true;
            }

            // The pager is built only when at least one more-apps image was loaded.
            if (AISNewDialog2.moreImagesList != null && AISNewDialog2.moreImagesList.size() != 0) {
                moreLayout = new RelativeLayout(activity);

                int original_width = AISNewDialog2.moreImagesList.get(0).getWidth();
                int original_height = AISNewDialog2.moreImagesList.get(0).getHeight();

                // The pager is one sixth of the screen width and keeps the first image's aspect
                // ratio: a 1920-pixel-wide screen and a 200x100 image give 320x160.
                int myWidth = screenWidth / 6;
                int myHeight = myWidth * original_height / original_width;

                RelativeLayout.LayoutParams viewPagerParams = new RelativeLayout.LayoutParams(myWidth, myHeight);
                moreLayout.setGravity(hGravity | vGravity);

                pager = new ViewPager(activity);
                // Screens taller than 1280 pixels get 20-pixel padding; smaller ones get 5.
                if (screenHeight > 1280) {
                    pager.setPadding(20, 20, 20, 20);
                } else {
                    pager.setPadding(5, 5, 5, 5);
                }

                if (AISNewDialog2.frameBitmap != null) {
                    Drawable frame = new BitmapDrawable(getResources(), AISNewDialog2.frameBitmap);
                    pager.setBackground(frame);
                }

                pager.setAdapter(new MorePagerAdapter2(activity));
                pager.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        AISNewDialog2.showMoreAd();
                    }

                });
                Log.e("shouldShow onCreate", shouldShow+" asdasdasd");
                // The pager is created but hidden while shouldShow is false.
                if (!shouldShow) {
                    pager.setVisibility(View.INVISIBLE);
                }

                // The timer starts whether or not the pager is added below.
                myTimer.start();
                // The pager is added only when the more status is on, but the layout holding it is
                // added to the content in either case.
                if(AISNewDialog2.getMoreStatus())
                    moreLayout.addView(pager, viewPagerParams);
                else
                    Log.e("Attention:" ,"Webservice issue occured");
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                addContentView(moreLayout, params);
                // A touch down shows the more-apps ad and marks the opening as coming from the
                // more button. The listener returns false, so the event is not consumed.
                pager.setOnTouchListener(new View.OnTouchListener() {
                    @SuppressLint("ClickableViewAccessibility")
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            AISNewDialog2.showMoreAd();
                            scaleUpView();
                            isFromMoreButton = true;
                            Log.e("Pager", "onclicklistener");
                        }
                        return false;
                    }
                });
            }
        }
    }

    //endregion

    //region network check
    public static class NetworkAvailable extends AsyncTask<Void, Void, Boolean> {

        public NetworkAvailable() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... unused) {
            //check for null
            Log.e("isNetworkAvailable", "doInBackgroundnetwork");
            ConnectivityManager manager = (ConnectivityManager) AppActivity.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
            if (null == activeNetwork || !activeNetwork.isConnected()) {
                return false;
            }

            try {
                HttpURLConnection urlc = (HttpURLConnection) (new URL(NetworkCheckURL).openConnection());
                urlc.setRequestProperty("User-Agent", "Android");
                urlc.setRequestProperty("Connection", "close");
                urlc.setConnectTimeout(1500);
                urlc.connect();
                success = (urlc.getResponseCode() == HttpURLConnection.HTTP_NO_CONTENT &&
                        urlc.getContentLength() == 0);
                Log.e("isNetworkAvailable", "doInBackgroundnetworkin try: " + success);
            } catch (IOException e) {
                e.printStackTrace();
                success = false;
            }
            Log.e("isNetworkAvailable", "doInBackgroundnetwork: " + success);
            return success;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
        }

    }

    //endregion


    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {

    }
}
