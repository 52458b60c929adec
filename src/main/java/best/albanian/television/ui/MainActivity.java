/*
 * Hosts the main screen: a bottom navigation bar, a toolbar title with share and support buttons,
 * a bottom banner ad, a full-screen popup ad with a countdown, and fragments swapped into
 * main_container. onCreate wires the views and listener objects, starts the billing connection,
 * and uses stored preferences to choose between the disclaimer dialog and the popup ad. Billing
 * results pass through BillingCallback into handlePurchases, which either stores the subscribed
 * flag and hides the banner or falls back to showBannerAd. The popup cycles through showPopupAd,
 * showPopupCountdown, showPopupCloseButton and a delayed reshow. That cycle shares countdownTimer,
 * countdownSeconds, extraWaitSeconds and the two Handlers with the listener classes through the
 * static accessors at the end of the class.
 */
package best.albanian.television.ui;

import shared.common.util.helper.TintHelper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import best.albanian.television.R;
import best.albanian.television.localNotification.NotificationReceiver;

import billing.BillingManager;
import billing.PurchaseQueryTask;

import app.tv.ui.model.Category;
import app.screens.HomeFragment;
import app.screens.SettingsFragment;
import app.tv.core.settings.SettingsListener;
import app.ui.listeners.DisclaimerAcceptListener;
import app.ui.listeners.ExitPendingResetTask;
import app.ui.listeners.ShareClickListener;
import app.ui.listeners.MainNavigationListener;
import app.ui.listeners.PopupAdListener;
import app.ui.listeners.SupportButtonClickListener;
import app.ui.listeners.NoOpClickListener;
import app.ui.listeners.ClosePopupClickListener;
import app.ui.listeners.CountdownRunnable;
import app.ui.listeners.CountdownTimerTask;
import app.ui.listeners.ReshowPopupRunnable;

import melterio.StoreHelper;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;

import e.a.a.a.p;
import e.b.b.c.a.d_2;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    public BillingManager billingClient;
    /**
     * Seconds left on the popup countdown; seeded in showPopupCountdown, and read and written by
     * the timer classes through the static getter and setter.
     */
    public Integer countdownSeconds;
    /**
     * Updated by onPause and onResume only when the popup container is visible at that moment;
     * isPaused exposes it to the countdown classes.
     */
    public boolean paused;

    public BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new MainNavigationListener(this);
    public FrameLayout popupAdFrame, popupAdContainer, bannerAdContainer;
    public AdView popupAdView, bannerAdView;
    public ImageView closePopupButton;
    public TextView popupTitleView, timeText;
    public FirebaseAnalytics analytics;
    public ArrayList<Category> categories;
    public SettingsListener listener;
    public TextView titleView;

    /**
     * Holds the running countdown Timer; stopCountdown cancels and nulls it, so every countdown
     * gets a fresh Timer.
     */
    public Timer countdownTimer;
    /**
     * Paired with timerRunnable: stopCountdown removes that runnable from this handler whenever it
     * cancels the timer.
     */
    public final Handler timerHandler = new Handler();
    /**
     * Carries reshowPopupRunnable, posted 5000 ms after the close button appears; onDestroy
     * removes that pending post.
     */
    public final Handler delayHandler = new Handler();
    public Runnable timerRunnable = new CountdownRunnable(this);
    public Runnable reshowPopupRunnable = new ReshowPopupRunnable(this);

    /**
     * Starts at 0 and grows by extraWaitSec each time showPopupCloseButton runs, so every later
     * countdown is longer and shows the close button from the start.
     */
    public int extraWaitSeconds;

    public boolean exitPending = false;

    public void onBackPressed() {

        // Two-press exit: the first press sets exitPending and shows a toast, and a second press
        // while the flag is still set calls ExitHelper.exitApp; ExitPendingResetTask is posted to
        // run 3000 ms after the first press.
        if (exitPending) {
            ExitHelper.exitApp();
        } else {
            exitPending = true;
            StoreHelper.showToast(this, getString(R.string.msg_exit_app));
            new Handler().postDelayed(new ExitPendingResetTask(this),
                    3000);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        BottomNavigationView navigation = findViewById(R.id.nav_view);

        titleView = findViewById(R.id.tvTBTitle);
        ImageView moreButton = findViewById(R.id.imgTBMore);
        ImageView shareBtn = findViewById(R.id.imgTBShare);

        bannerAdContainer = findViewById(R.id.flBannerAd);

        // The banner AdView is built in code, with its unit id from the prefBannerAdUnit
        // preference, and inserted at index 0, so it becomes the first child of flBannerAd.
        bannerAdView = new AdView(this);
        bannerAdView.setAdSize(e.b.b.c.a.e_2.a);
        bannerAdView.setAdUnitId(StoreHelper.getStringPreference(this, "prefBannerAdUnit"));

        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adParams.gravity = Gravity.CENTER;
        bannerAdView.setLayoutParams(adParams);

        bannerAdContainer.addView(bannerAdView, 0);

        TintHelper.loadBannerAd(bannerAdView, bannerAdContainer);

        popupAdContainer = findViewById(R.id.flAdContainer);
        popupTitleView = findViewById(R.id.tvPopupTitle);
        timeText = findViewById(R.id.tvTime);
        closePopupButton = findViewById(R.id.imgClosePopup);

        popupAdFrame = findViewById(R.id.flPopupAd);

        analytics = FirebaseAnalytics.getInstance(this);
        // Billing results return through this callback: onConnected queries subscriptions, and
        // onPurchasesLoaded routes to handlePurchases or onPurchaseCheckFailed.
        BillingCallback callback = new BillingCallback();

        // Inapp purchase client
        billingClient = new BillingManager(this, callback);

        // Each listener object receives this activity and calls back into its public members and
        // static accessors.
        navigation.setOnNavigationItemSelectedListener(navigationListener);
        shareBtn.setOnClickListener(new ShareClickListener(this));
        moreButton.setOnClickListener(new SupportButtonClickListener(this));
        popupAdContainer.setOnClickListener(new NoOpClickListener(this));

        closePopupButton.setOnClickListener(new ClosePopupClickListener(this));

        // Default
        navigation.setSelectedItemId(R.id.navigation_home);

        boolean disclaimerShown = StoreHelper.getBooleanPreference(this, "prefIsDisclaimerShown");
        boolean subscribed = StoreHelper.getBooleanPreference(this, "prefIsSubscribedForAd");

        // Disclaimer not yet shown: show the dialog and hide the popup container. Shown and not
        // subscribed: showPopupAd. Shown and subscribed: neither, and the container keeps its
        // inflated visibility.
        if (disclaimerShown) {
            // show popup unless subscribed
            if (!subscribed) {
                showPopupAd();
            }
        } else {
            //show disclaimer
            showDisclaimer();
            popupAdContainer.setVisibility(View.GONE);
        }

        replaceFragment(new HomeFragment());

        // The alarm is scheduled on every launch until the preIsDailyNotificationActive flag is
        // stored.
        if (!StoreHelper.getBooleanPreference(this, "preIsDailyNotificationActive")) {
            scheduleDailyNotification();
        }
    }

    /**
     * Does nothing when the billing manager is null; otherwise sets resultCode to 1234 and passes
     * a PurchaseQueryTask for the subs type to runWhenConnected.
     */
    public static void queryPurchases(MainActivity activity) {
        BillingManager manager = activity.billingClient;
        if (manager != null) {
            manager.resultCode = 1234;
            // Run query items task
            manager.runWhenConnected(new PurchaseQueryTask(manager, "subs"));
        }
    }

    public static void shareApp(MainActivity activity) {
        activity.logSelectContentEvent("share", "btn_top_share");
        StoreHelper.shareApp(activity);
    }

    public static void openSupport(MainActivity activity) {
        // Logs a view_item event for the support button before opening SupportActivity.
        activity.logViewItem("imgTBMore", "Support", "btn_top_support");
        activity.startActivity(new Intent(activity, SupportActivity.class));
    }

    /**
     * Loads the popup ad only when the isPopupAdEnable preference equals 1, ignoring case; any
     * other value hides the container. Each call creates a new AdView and adds it at index 0 of
     * flPopupAd, with 5 dp top and 15 dp bottom margins converted by dpToPx, then attaches
     * PopupAdListener.
     */
    public void showPopupAd() {

        if (StoreHelper.getStringPreference(this, "isPopupAdEnable")
                .equalsIgnoreCase("1")) {
            // make visible
            popupAdContainer.setVisibility(View.VISIBLE);

            // Request adView
            d_2.a_2 builder = new d_2.a_2();

            // Test device
            builder.a.a("394E34845EF7C9158DE77E9C1DB615B9");

            // Test device
            builder.a.a("8973C5FC42CF01789200D9CE5DB73C83");

            d_2 request = builder.a();

            popupAdView = new AdView(this);
            popupAdView.setAdSize(e.b.b.c.a.e_2.e_4);
            popupAdView.setAdUnitId(StoreHelper.getStringPreference(this, "prefBannerAdUnit"));

            FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            adParams.gravity = Gravity.CENTER;
            adParams.topMargin = dpToPx(5);
            adParams.bottomMargin = dpToPx(15);
            popupAdView.setLayoutParams(adParams);

            popupAdFrame.addView(popupAdView, 0);

            popupAdView.a(request);
            setPopupAdListener();
        } else {
            popupAdContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The message text comes from the strDisclaimer preference, and pressing Okay hands control to
     * DisclaimerAcceptListener.
     */
    public void showDisclaimer() {
        String title = getString(R.string.str_disclaimer);
        String message = StoreHelper.getStringPreference(this, "strDisclaimer");

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(title);
        builder.setMessage(message);

        DisclaimerAcceptListener listener = new DisclaimerAcceptListener(this);

        builder.setPositiveButton("Okay", listener);
        builder.show();

    }

    /**
     * Clears the subscribed flag, reloads and shows the banner, and refreshes the settings list.
     * When listener is non-null it must be a SettingsFragment, because it is cast without a check.
     */
    public final void showBannerAd() {

        StoreHelper.saveBoolean(this, false, "prefIsSubscribedForAd");
        TintHelper.loadBannerAd(bannerAdView, bannerAdContainer);
        bannerAdView.setVisibility(View.VISIBLE);

        if (listener != null) {
            ((SettingsFragment) listener).setupList();
        }
    }

    public void setPopupAdListener() {
        popupAdView.setAdListener(new PopupAdListener(this));
    }

    /**
     * Countdown length is popupAdSec plus extraWaitSeconds. Example: popupAdSec 10 with
     * extraWaitSeconds 0 gives 10 seconds with the close button invisible. After one
     * showPopupCloseButton with extraWaitSec 5, the next run gives 15 seconds with the close
     * button visible throughout.
     */
    public void showPopupCountdown() {
        popupAdContainer.setVisibility(View.VISIBLE);
        countdownSeconds = 0;

        popupTitleView.setText(StoreHelper.getStringPreference(this, "msgPopupAdsTop"));
        countdownSeconds = StoreHelper.parseIntOrZero(StoreHelper.getStringPreference(this, "popupAdSec"));
        countdownSeconds += extraWaitSeconds;

        if (extraWaitSeconds > 0) {
            closePopupButton.setVisibility(View.VISIBLE);
        } else {
            closePopupButton.setVisibility(View.INVISIBLE);
        }
        // Stopping any earlier timer first keeps two timers from ticking against the same
        // countdownSeconds.
        stopCountdown();

        countdownTimer = new Timer();
        CountdownTimerTask task = new CountdownTimerTask(this);

        timeText.setText(StoreHelper.formatSeconds(countdownSeconds));
        timeText.setVisibility(View.VISIBLE);

        // CountdownTimerTask first runs 1000 ms after the initial time text is shown, then every
        // 1000 ms.
        countdownTimer.schedule(task, 1000, 1000);
    }

    /**
     * Cancels the Timer and removes any pending timerRunnable; a second call does nothing because
     * the field has been nulled.
     */
    public void stopCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;

            // Remove runnable
            timerHandler.removeCallbacks(timerRunnable);
        }
    }

    /**
     * Swaps the title to msgPopupAdsClose, hides the time, shows the close button and adds
     * extraWaitSec to extraWaitSeconds. It then stops the countdown and posts reshowPopupRunnable
     * for 5000 ms later.
     */
    public void showPopupCloseButton() {
        // Set popup text action after countdown
        popupTitleView.setText(StoreHelper.getStringPreference(this, "msgPopupAdsClose"));

        // Hide popup time
        timeText.setVisibility(View.GONE);
        closePopupButton.setVisibility(View.VISIBLE);

        // Extra Wait seconds
        extraWaitSeconds += StoreHelper.parseIntOrZero(StoreHelper.getStringPreference(
                this, "extraWaitSec"));
        stopCountdown();
        // Run delay diff handler
        delayHandler.postDelayed(reshowPopupRunnable, 5000);
    }

    public void hidePopupAd() {
        popupAdContainer.setVisibility(View.GONE);
        if (popupAdView != null) {
            popupAdView.a();
        }
    }

    /**
     * Pause and resume mirror each other and act only while the popup is on screen: they set the
     * paused flag and call b() or c() on the popup AdView.
     */
    public void onPause() {
        if (popupAdContainer.getVisibility() == View.VISIBLE) {
            setPaused(true);

            if (popupAdView != null) {
                popupAdView.b();
            }
        }
        super.onPause();
    }

    public void onResume() {

        if (popupAdContainer.getVisibility() == View.VISIBLE) {
            setPaused(false);

            if (popupAdView != null) {
                popupAdView.c();
            }
        }
        super.onResume();
    }

    /**
     * Calls a() on the billing client only when it is non-null and b() returns true, then drops
     * the reference. The pending reshowPopupRunnable is removed so it cannot run after
     * destruction.
     */
    public void onDestroy() {
        if (billingClient != null) {
            e.a.a.a.c_2 client = billingClient.billingClient;
            if (client != null && client.b()) {
                billingClient.billingClient.a();
                billingClient.billingClient = null;
            }
        }
        try {
            if (reshowPopupRunnable != null) {
                delayHandler.removeCallbacks(reshowPopupRunnable);
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * Swaps fragment into main_container with a plain commit; returns false without starting a
     * transaction when fragment is null.
     */
    public final boolean replaceFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            transaction.replace(R.id.main_container, fragment);
            transaction.commit();
            return true;
        }
        return false;
    }

    /**
     * Only the first entry whose c field yields productId premium_monthly decides the outcome; the
     * loop breaks after it. That entry's a string is parsed as JSON. It counts as active when its
     * productId is premium_monthly and purchaseState is anything but 2: purchaseState 0 leads to
     * the subscribed path, and 2 leads to showBannerAd. A parse failure also ends in showBannerAd,
     * and a list with no matching entry changes nothing.
     */
    public void handlePurchases(List<p> purchases) {

        if (purchases != null && purchases.size() > 0) {

            for (p purchase : purchases) {
                boolean response = false;
                if (purchase.c.optString("productId").equalsIgnoreCase("premium_monthly")) {
                    try {
                        // Get JSON object
                        JSONObject objRecord = new JSONObject(purchase.a);
                        if (objRecord.has("productId") &&
                                objRecord.has("purchaseState")) {

                            String skuProductID = objRecord.getString("productId");
                            String purchaseState = objRecord.getString("purchaseState");

                            if (skuProductID.equalsIgnoreCase("premium_monthly")
                                    && !purchaseState.equalsIgnoreCase("2")) {
                                String skuLog = "skuID: " + skuProductID;
                                StoreHelper.doNothing();
                                response = true;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (response) {
                        // Disable ads
                        StoreHelper.saveBoolean(this, true, "prefIsSubscribedForAd");

                        if (bannerAdView != null) {
                            bannerAdView.a();
                        }
                        bannerAdView.setVisibility(View.GONE);

                        if (listener != null) {
                            ((SettingsFragment) listener).setupList();
                        }
                    } else {
                        showBannerAd();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Reached when billing returns no entries, which is treated the same as not subscribed.
     */
    public static void onPurchaseCheckFailed(MainActivity activity) {
        activity.showBannerAd();
    }

    /**
     * Example: 15 dp at density 2.0 gives 30 px; the int cast truncates fractions, so 15 dp at
     * density 1.5 gives 22 px.
     */
    public final int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    public static boolean isPaused(MainActivity activity) {
        return activity.paused;
    }

    public static boolean addFragment(MainActivity activity, Fragment fragment) {
        return activity.replaceFragment(fragment);
    }

    public void setTitle(String title) {
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
    }

    public void setListener(SettingsListener listener) {
        this.listener = listener;
    }

    public void logSelectContentEvent(String itemId, String contentType) {
        Bundle params = new Bundle();
        params.putString("item_id", itemId);
        params.putString("content_type", contentType);
        analytics.logEvent("select_content", params);
    }

    public void logRateAppEvent(String itemId, String contentType) {
        Bundle params = new Bundle();
        params.putString("item_id", itemId);
        params.putString("content_type", contentType);
        analytics.logEvent("rate_app", params);
    }

    public void logViewItemByName(String name, String contentType) {
        logViewItem(null, name, contentType);
    }

    public void initCategories(int size) {
        categories = new ArrayList<>(size);
    }

    /**
     * item_id is left out when id is null, which is how logViewItemByName logs by name alone.
     */
    public void logViewItem(String id, String name, String contentType) {
        Bundle params = new Bundle();
        if (id != null)
            params.putString("item_id", id);
        params.putString("item_name", name);
        params.putString("content_type", contentType);
        analytics.logEvent("view_item", params);
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /* Schedules a daily notification */
    public void scheduleDailyNotification() {
        // Sets today's 19:59, keeping the current seconds and milliseconds, and repeats daily with
        // an inexact RTC_WAKEUP alarm. Request code 0 with FLAG_UPDATE_CURRENT reuses one
        // PendingIntent, so rescheduling replaces the alarm instead of adding a second one.
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 19); //7pm
        calendar.set(Calendar.MINUTE, 59);
        Intent receiverIntent = new Intent(this, NotificationReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                this, 0, receiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (alarmManager != null) {
            alarmManager.setInexactRepeating(
                    AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent
            );
            // Stored only after the alarm is set, so a null AlarmManager leaves onCreate to retry
            // on the next launch.
            StoreHelper.saveBoolean(this, true, "preIsDailyNotificationActive");
        }
    }

    public void submitReview(String review) {
        // The review becomes params[0] and the package name params[1] of ReviewSubmitTask.
        new ReviewSubmitTask(this).execute(review, getPackageName());
    }

    /**
     * The static accessors below give the listener and runnable classes the countdown value, exit
     * flag and handlers; the setters return the value they wrote.
     */
    public static Integer setCountdownSeconds(MainActivity activity, Integer integer) {
        activity.countdownSeconds = integer;
        return integer;
    }

    public static boolean setExitPending(MainActivity activity, boolean pending) {
        activity.exitPending = pending;
        return pending;
    }

    public static Integer getCountdownSeconds(MainActivity activity) {
        return activity.countdownSeconds;
    }

    public static Runnable getTimerRunnable(MainActivity activity) {
        return activity.timerRunnable;
    }

    public static Handler getTimerHandler(MainActivity activity) {
        return activity.timerHandler;
    }

    public static Runnable getReshowPopupRunnable(MainActivity activity) {
        return activity.reshowPopupRunnable;
    }

    public static Handler getDelayHandler(MainActivity activity) {
        return activity.delayHandler;
    }

    /**
     * Disconnects are ignored, and no reconnect is attempted here.
     */
    private class BillingCallback implements BillingManager.Listener {
        @Override
        public void onConnected() {
            queryPurchases(MainActivity.this);
        }

        @Override
        public void onPurchasesLoaded(List<p> purchases, int resultCode) {
            if (purchases != null && purchases.size() > 0) {
                handlePurchases(purchases);
            } else {
                onPurchaseCheckFailed(MainActivity.this);
            }
        }

        @Override
        public void onDisconnected() {

        }
    }

    /**
     * Posts a review to the URL in the reviewUrl preference off the main thread, then shows a
     * toast with the outcome. The context is held weakly so that a running task does not keep the
     * activity reachable.
     */
    public static class ReviewSubmitTask extends AsyncTask<String, Void, Object[]> {
        public WeakReference<Context> contextRef;

        public ReviewSubmitTask(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        public Object[] doInBackground(String... params) {
            Context context = this.contextRef.get();
            // result[0] is a Boolean success flag and result[1] a message; onPostExecute reads
            // only result[0].
            Object[] result = new Object[2];
            ContentValues data = new ContentValues();
            data.put("review", params[0]);
            data.put("package_name", params[1]);
            HttpURLConnection connection = null;
            try {
                String siteUrl = StoreHelper.getStringPreference(context, "reviewUrl");
                URL url = new URL(siteUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setDoInput(true);
                connection.setDoOutput(true);
                // The buildQuery output is written as a UTF-8 body only when it is non-null;
                // otherwise the POST goes out without a body.
                String query = TintHelper.buildQuery(data);
                if (query != null) {
                    OutputStream os = connection.getOutputStream();

                    BufferedWriter writer = new BufferedWriter(
                            new OutputStreamWriter(os, "UTF-8"));
                    writer.write(query);
                    writer.flush();
                    writer.close();
                    os.close();
                }
                // Only HTTP 200 counts as success. Any other code or thrown exception yields
                // false, and the finally block disconnects in every case.
                if (connection.getResponseCode() == 200) {
                    result[0] = true;
                    result[1] = "Success";
                } else {
                    result[0] = false;
                    result[1] = "Unknown error";
                }
            } catch (Exception ex) {
                result[0] = false;
                result[1] = ex.getLocalizedMessage();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return result;
        }

        public void onPostExecute(Object[] result) {
            Context context = this.contextRef.get();
            String msg = (Boolean) result[0] ? "Feedback submitted successfully :)"
                    : "Sorry! Your feedback could not be sent. Please try again later.";
            StoreHelper.showToast(context, msg);
        }
    }
}
