/*
 * Queries the purchases of one SKU type through the manager's billing client. On result code 0 it
 * hands the list to BillingManager.a, which replaces the stored purchases and notifies the
 * listener. An unready client yields -1, an empty type 5, a timeout or cancellation -3, and any
 * other exception 6. Every nonzero result is only logged.
 */
package billing;

import android.text.TextUtils;

import e.a.a.a.i_2;
import e.a.a.a.m;
import e.a.a.a.p;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Retrieve all the purchases of a SKU type and report them to the manager.
 */
public class PurchaseQueryTask implements Runnable {
    public final BillingManager manager;
    public final String skuType;

    public PurchaseQueryTask(BillingManager manager, String skuType) {
        this.manager = manager;
        this.skuType = skuType;
    }

    @Override
    public void run() {
        e.a.a.a.c_2 client = manager.billingClient;
        // With a null client, run does nothing and logs nothing.
        if (client != null) {
            String type = skuType;
            m billing = (m) client;
            p.a_2 result;
            if (!billing.b()) {
                result = new p.a_2(-1, null);
            } else if (TextUtils.isEmpty(type)) {
                e.a.a.b.a_2.c("BillingClient", "Please provide a valid SKU type.");
                result = new p.a_2(5, null);
            } else {
                // Query on the billing client's executor and wait at most 5 seconds
                Future future = billing.a(new i_2(billing, type), 5000L, null);
                try {
                    result = (p.a_2) future.get(5000L, TimeUnit.MILLISECONDS);
                } catch (TimeoutException | CancellationException ex) {
                    result = new p.a_2(-3, null);
                } catch (Exception ex) {
                    result = new p.a_2(6, null);
                }
            }
            // Reads manager.billingClient again rather than the local copy; a null client here
            // also leads only to the log line.
            if (manager.billingClient != null && result.a() == 0) {
                manager.a(0, result.a);
            } else {
                e.a.b.a.a_2.a("Billing client was null or result code (").append(result.a()).append(") was bad - quitting").toString();
            }
        }
    }
}
