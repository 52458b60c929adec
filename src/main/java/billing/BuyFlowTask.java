/*
 * Runs one purchase flow for the SKU and SKU type it was built with, using the billing client and
 * Activity held by a BillingManager. run() fills a request object, checks that the client is ready
 * and supports the request, then submits a Callable through billingClient.a and waits up to 5
 * seconds for the resulting Bundle. On success it starts ProxyBillingActivity with the returned
 * PendingIntent. Every failure path instead ends by passing an error code to billingClient.a.
 */
package billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.ProxyBillingActivity;

import e.a.a.a.f_2;
import e.a.a.a.g_2;
import e.a.a.a.h_2;
import e.a.a.a.m;
import e.a.a.a.o;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Start the buy/subscription flow for an item:
 * builds the flow params for the intended SKU and launches the buy intent.
 */
public class BuyFlowTask implements Runnable {
    /**
     * Supplies both the billing client and the Activity that the buy flow is started from.
     */
    public final BillingManager manager;
    public final String sku;
    public final String skuType;

    public BuyFlowTask(BillingManager manager, String sku, String skuType) {
        this.manager = manager;
        this.sku = sku;
        this.skuType = skuType;
    }

    @Override
    public void run() {
        // The request always carries the constructor's SKU and type, with c and d null, e false
        // and f 0. Because of that, the replacement and extra-params checks below never stop this
        // task.
        o params = new o();
        params.a = sku;
        params.b = skuType;
        params.c = null;
        params.d = null;
        params.e = false;
        params.f = 0;
        m billingClient = (m) manager.billingClient;
        Activity purchaseActivity = manager.activity;
        // Stays -1 when billingClient.b() is false, so an unready client reaches the final call
        // with -1.
        int responseCode = -1;
        if (billingClient.b()) {
            String itemType = params.b;
            String itemSku = params.a;
            // A missing SKU or type is reported with code 5, and the method returns before any
            // request is built.
            if (itemSku == null) {
                e.a.a.b.a_2.c("BillingClient", "Please fix the input params. SKU can't be null.");
                billingClient.a(5);
                return;
            }
            if (itemType == null) {
                e.a.a.b.a_2.c("BillingClient", "Please fix the input params. SkuType can't be null.");
                billingClient.a(5);
                return;
            }
            // Each unsupported-feature case is reported as -2; here that case is a "subs" type on
            // a client whose i flag is false.
            if (itemType.equals("subs") && !billingClient.i) {
                e.a.a.b.a_2.c("BillingClient", "Current client doesn't support subscriptions.");
                billingClient.a(-2);
                return;
            }
            boolean replacingSku = params.c != null;
            if (replacingSku && !billingClient.j) {
                e.a.a.b.a_2.c("BillingClient", "Current client doesn't support subscriptions update.");
                billingClient.a(-2);
                return;
            }
            boolean hasExtraParams = params.e || params.d != null || params.f != 0;
            if (hasExtraParams && !billingClient.k) {
                e.a.a.b.a_2.c("BillingClient", "Current client doesn't support extra params for buy intent.");
                billingClient.a(-2);
                return;
            }
            e.a.a.b.a_2.b("BillingClient", "Constructing buy intent for " + itemSku + ", item type: " + itemType);
            Future future;
            // When the k flag is set, the options go into a Bundle and the single request type f_2
            // is used. Its apiVersion is 7 when params.c() is true, otherwise 6.
            if (billingClient.k) {
                Bundle extraParams = new Bundle();
                if (params.b() != 0) {
                    extraParams.putInt("prorationMode", params.b());
                }
                if (params.a() != null) {
                    extraParams.putString("accountId", params.a());
                }
                if (params.c()) {
                    extraParams.putBoolean("vr", true);
                }
                String oldSku = params.c;
                if (oldSku != null) {
                    extraParams.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{oldSku})));
                }
                extraParams.putString("libraryVersion", "1.2.2");
                int apiVersion = params.c() ? 7 : 6;
                future = billingClient.a(new f_2(billingClient, apiVersion, itemSku, itemType, extraParams), 5000L, null);
            } else {
                // Without k, g_2 serves a SKU replacement and h_2 a plain purchase. Since params.c
                // is null here, h_2 is the one chosen.
                Callable<Bundle> callable;
                if (replacingSku) {
                    callable = new g_2(billingClient, params, itemSku);
                } else {
                    callable = new h_2(billingClient, itemSku, itemType);
                }
                future = billingClient.a(callable, 5000L, null);
            }
            try {
                // Waits at most 5000 ms for the Bundle, the same limit that was passed when the
                // Callable was submitted.
                Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                int bundleResponseCode = e.a.a.b.a_2.a(buyIntentBundle, "BillingClient");
                // A nonzero code read from the Bundle is passed on unchanged, and nothing is
                // launched.
                if (bundleResponseCode != 0) {
                    e.a.a.b.a_2.c("BillingClient", "Unable to buy item, Error response code: " + bundleResponseCode);
                    billingClient.a(bundleResponseCode);
                    return;
                }
                // Starts ProxyBillingActivity from the manager's Activity, carrying the client's
                // result receiver and the PendingIntent stored under the Bundle's BUY_INTENT key.
                Intent intent = new Intent(purchaseActivity, ProxyBillingActivity.class);
                intent.putExtra("result_receiver", billingClient.m);
                intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                purchaseActivity.startActivity(intent);
                return;
            } catch (TimeoutException | CancellationException ex) {
                e.a.a.b.a_2.c("BillingClient",
                        "Time out while launching billing flow: ; for sku: " + itemSku + "; try to reconnect");
                responseCode = -3;
            } catch (Exception ex) {
                e.a.a.b.a_2.c("BillingClient",
                        "Exception while launching billing flow: ; for sku: " + itemSku + "; try to reconnect");
                responseCode = -1;
            }
        }
        billingClient.a(responseCode);
    }
}
