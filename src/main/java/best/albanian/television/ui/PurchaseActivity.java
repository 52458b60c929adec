/*
 * Shows the subscription rules and lets the user buy the "premium_monthly" subscription to remove
 * ads. onCreate wires the close and remove-ads buttons to listener classes and creates a
 * BillingManager. The manager's PurchaseListener passes loaded purchases to handlePurchases.
 * handlePurchases stores the "prefIsSubscribedForAd" flag through StoreHelper and, for an active
 * subscription, shows a thank-you dialog whose button hands control to PurchaseSplashListener.
 * launchPurchase queues a buy task only when billingManager exists, and the manager runs it once
 * connected.
 */
package best.albanian.television.ui;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import best.albanian.television.R;

import billing.BillingManager;
import billing.BuyFlowTask;
import app.ui.listeners.PurchaseCloseListener;
import app.ui.listeners.RemoveAdsClickListener;
import app.ui.listeners.PurchaseSplashListener;
import melterio.StoreHelper;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import e.a.a.a.p;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseActivity extends AppCompatActivity {

    public FrameLayout closeButton;
    public MaterialButton removeAdsButton;

    public TextView rulesView;

    public BillingManager billingManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);

        rulesView = findViewById(R.id.tvRules);
        closeButton = findViewById(R.id.flClose);
        // The manager is built before any click listener is attached, so billingManager is already
        // set when the buttons can first be tapped.
        billingManager = new BillingManager(this, new PurchaseListener());
        removeAdsButton = findViewById(R.id.btnRemoveAds);

        closeButton.setOnClickListener(new PurchaseCloseListener(this));
        removeAdsButton.setOnClickListener(new RemoveAdsClickListener(this));

        loadRules();
    }

    public void loadRules() {
        // A null or empty stored "prefSubscriptionRules" value falls back to the built-in
        // seven-point text below, so the rules view is never left blank.
        String rules = StoreHelper.getStringPreference(this, "prefSubscriptionRules");
        if(rules == null || rules.length() <= 0) {
            rules = "1.You will get 3 days trail subscription before you pay.\n" +
                    "2.After this trail period expires, You will be charged monthly as per the updated price whatever we have.\n" +
                    "3.To know the updated price you should click on 'Remove Ads' button below.\n" +
                    "4.You can cancel the subscription anytime from Google Play Store Application.\n" +
                    "5.Frequency of billing cycle of this subscription is for every month.\n" +
                    "6.By subscribing to this purchase, You will not see any ads in this application. Otherwise, You can already use whole app with ad-supported by Google Admob.\n" +
                    "7.Apart from this, If you have any questions please choose our support page provided in our same application or mail to us at support@app.example.";
        }

        rulesView.setText(rules);
    }

    /**
     * Static forwarder to launchPurchase for callers that hold only the activity reference.
     */
    public static void startPurchase(PurchaseActivity activity) {
        activity.launchPurchase();
    }

    /**
     * Static forwarder to onBackPressed for callers that hold only the activity reference.
     */
    public static void goBack(PurchaseActivity activity) {
        activity.onBackPressed();
    }

    /**
     * Clears the subscription flag. It runs when no purchases are loaded, or when the matching
     * purchase does not count as active or its JSON cannot be read.
     */
    public final void markNotSubscribed() {
        StoreHelper.saveBoolean(this, false, "prefIsSubscribedForAd");
    }

    public void showThankYouDialog() {
        String title = getString(R.string.thankyou);
        String message = "You are subscribed to for not showing ads in the app anymore. To Refresh this, please relaunch the app by tapping okay button here.";
        String buttonText = "Okay";

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        // The dialog's only button passes this activity to PurchaseSplashListener.
        builder.setPositiveButton(buttonText, new PurchaseSplashListener(this));
        builder.show();
    }

    public void launchPurchase() {
        BillingManager billingManager = this.billingManager;
        if(billingManager != null) {
            // resultCode is set on the manager before the task is queued, so it is already in
            // place whenever the task runs.
            billingManager.resultCode = 1234;
            // The task receives the manager, the product id "premium_monthly" and the type "subs".
            // runWhenConnected takes it instead of running it at once, so a purchase can be
            // requested before the billing connection is ready.
            billingManager.runWhenConnected(new BuyFlowTask(billingManager, "premium_monthly", "subs"));
        }
    }

    /**
     * Purchases whose field c has a productId other than "premium_monthly" (compared ignoring
     * case) are skipped. If no purchase matches, neither the flag nor the dialog is touched.
     */
    public void handlePurchases(List<p> purchases) {
        if(purchases != null && purchases.size() > 0) {
            // Only the first purchase of the subscription product is checked
            for (p purchase : purchases) {
                if(purchase.c.optString("productId").equalsIgnoreCase("premium_monthly")) {
                    try {
                        String pair = purchase.a;
                        // The string in field a is parsed as JSON. If parsing fails, the error is
                        // logged and control falls through to markNotSubscribed.
                        JSONObject purchasePay = new JSONObject(pair);
                        if(purchasePay.has("productId") && purchasePay.has("purchaseState")) {
                            String productId = purchasePay.getString("productId");
                            String purchaseState = purchasePay.getString("purchaseState");

                            String skuId = "skuID: " + productId;

                            // Any purchaseState other than "2" counts as subscribed. For example,
                            // "0" or "1" sets the flag and shows the dialog. "2", a missing key,
                            // or a different productId inside this JSON all reach
                            // markNotSubscribed instead.
                            if(productId.equalsIgnoreCase("premium_monthly") && !purchaseState.equalsIgnoreCase("2")) {
                                StoreHelper.doNothing();
                                StoreHelper.saveBoolean(this, true, "prefIsSubscribedForAd");
                                showThankYouDialog();
                                // Returning here is what keeps the markNotSubscribed call below
                                // from undoing the flag just saved.
                                return;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    markNotSubscribed();
                    return;
                }
            }
        }
    }

    // Private BillingManager.Listener Instances //
    private class PurchaseListener implements BillingManager.Listener {

        @Override public void onConnected() {
        }
        @Override public void onDisconnected() {
        }

        @Override
        public void onPurchasesLoaded(List<p> purchases, int responseCode) {
            // A null or empty list clears the flag at once; otherwise handlePurchases makes the
            // decision.
            if(purchases != null && purchases.size() > 0) {
                handlePurchases(purchases);
            } else {
                markNotSubscribed();
            }
        }
    }
}
