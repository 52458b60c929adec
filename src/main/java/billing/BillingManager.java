package billing;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import e.a.a.a.m;
import e.a.a.a.p;
import e.a.a.a.q;

import java.util.ArrayList;
import java.util.List;

/**
 * Connects an {@link Activity} to the billing service and reports purchase
 * updates and the connection state to a {@link Listener}.
 */
public class BillingManager implements q {
    /**
     * Written only by SetupListener. runWhenConnected uses it to decide whether to skip
     * reconnecting.
     */
    public boolean connected;

    public int resultCode;

    /**
     * Cleared and refilled on every successful update. The listener gets this same list instance,
     * so its contents change on the next update.
     */
    public final List<p> purchases = new ArrayList<>();

    // The Activity passed to the constructor; used to launch the buy flow.
    public final Activity activity;

    public Listener listener;

    // Billing client
    public e.a.a.a.c_2 billingClient;

    /**
     * Listener to the updates of the purchases list and of the connection state.
     */
    public interface Listener {

        /**
         * Called with the current purchases after they were updated.
         */
        void onPurchasesLoaded(List<p> purchases, int resultCode);

        /**
         * Called when the connection to the billing service is not established.
         */
        void onDisconnected();

        /**
         * Notifies the listener that the connection to the billing service has been established.
         */
        void onConnected();
    }

    /**
     * Create a new BillingManager.
     *
     * @param activity the current Activity
     * @param listener the listener notified of billing updates
     */
    public BillingManager(Activity activity, final Listener listener) {
        this.activity = activity;
        this.listener = listener;
        // The check comes after the assignments, so a null activity throws before any client is
        // created.
        if (this.activity == null){
            throw new IllegalArgumentException("Please provide a valid Context.");
        }

        // This manager is registered as the purchase-updates listener, so the client's updates
        // arrive in a(int, List).
        billingClient = new m(this.activity, 0, 0, this);

        ConnectionNotifier connectionNotifier = new ConnectionNotifier(this);

        // Connecting at construction reports the outcome to the listener through
        // ConnectionNotifier once setup finishes.
        startConnection(connectionNotifier);
    }

    /**
     * Handle a callback that purchases were updated from the billing library
     */
    @Override
    public void a(int resultCode, List<p> purchases) {
        // Code 0 replaces the stored purchases and code 1 is ignored. Any other code is only
        // logged and keeps the previous list.
        switch (resultCode) {
            case 0:
                e.a.b.a.a_2.a("Purchase Size: ").append(purchases.size()).toString();

                this.purchases.clear();
                this.purchases.addAll(purchases);
                listener.onPurchasesLoaded(this.purchases, this.resultCode);
                break;
            case 1:
                break;
            default:
                e.a.b.a.a_2.b("onPurchasesUpdated() got unknown resultCode: ", resultCode);
        }
    }

    /**
     * Start a connection to the billing service and run the given task once
     * the setup has finished
     *
     * @param runnable to execute when the setup has finished
     */
    public final void startConnection(Runnable runnable) {
        e.a.a.a.c_2 client = billingClient;
        SetupListener setupListener = new SetupListener(this, runnable);
        m clientImpl = (m) client;
        // An already valid connection reports success at once without binding again.
        if (clientImpl.b()) {
            e.a.a.b.a_2.b("BillingClient", "Service connection is valid. No need to re-initialize.");
            setupListener.a(0);
        } else {
            int clientState = clientImpl.a;
            String message;
            // State 1 means a connection is in progress and state 3 means the client was closed.
            // Both report 5 and leave the state unchanged.
            if (clientState == 1) {
                message = "Client is already in the process of connecting to billing service.";
            } else {
                if (clientState != 3) {
                    // The state is set to 1 before binding so a second call during setup is
                    // refused. Every path that does not bind resets it to 0.
                    clientImpl.a = 1;
                    e.a.a.a.b_2 broadcastManager = clientImpl.c;
                    e.a.a.a.b_2.a_2 broadcastReceiver = broadcastManager.b;
                    Context context = broadcastManager.a;
                    IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                    // Flag b keeps the receiver from being registered twice across repeated
                    // connection attempts.
                    if (!broadcastReceiver.b) {
                        context.registerReceiver(e.a.a.a.b_2.a(broadcastReceiver.this$0), filter);
                        broadcastReceiver.b = true;
                    }
                    e.a.a.b.a_2.b("BillingClient", "Starting in-app billing setup.");
                    clientImpl.h = clientImpl.new a_2(setupListener, null);
                    Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    intent.setPackage("com.android.vending");
                    List<ResolveInfo> services = clientImpl.d.getPackageManager().queryIntentServices(intent, 0);
                    if (services != null && !services.isEmpty()) {
                        ResolveInfo info = services.get(0);
                        ServiceInfo serviceInfo = info.serviceInfo;
                        if (serviceInfo != null) {
                            String packageName = serviceInfo.packageName;
                            String className = info.serviceInfo.name;
                            String warning;
                            // Only a service in the com.android.vending package is bound, and it
                            // is bound through an explicit component rather than the implicit
                            // action.
                            if ("com.android.vending".equals(packageName) && className != null) {
                                ComponentName component = new ComponentName(packageName, className);
                                Intent explicitIntent = new Intent(intent);
                                explicitIntent.setComponent(component);
                                explicitIntent.putExtra("libraryVersion", "1.2.2");
                                // On a successful bind, the setup listener is handed to connection
                                // h and is not called here.
                                if (clientImpl.d.bindService(explicitIntent, clientImpl.h, 1)) {
                                    e.a.a.b.a_2.b("BillingClient", "Service was bonded successfully.");
                                    return;
                                }
                                warning = "Connection to Billing service is blocked.";
                            } else {
                                warning = "The device doesn't have valid Play Store.";
                            }
                            e.a.a.b.a_2.c("BillingClient", warning);
                        }
                    }
                    // Reached when no service matches, the service info is missing, the package is
                    // wrong or the bind is refused. All of these report 3.
                    clientImpl.a = 0;
                    e.a.a.b.a_2.b("BillingClient", "Billing service unavailable on device.");
                    setupListener.a(3);
                    return;
                }
                message = "Client was already closed and can't be reused. Please create another instance.";
            }
            e.a.a.b.a_2.c("BillingClient", message);
            setupListener.a(5);
        }
    }

    /**
     * Runs the task right away when connected to the billing service,
     * otherwise after a new connection was set up.
     *
     * @param task The routine to execute
     */
    public final void runWhenConnected(Runnable task) {
        // Relies on the flag from the last setup. When it is false, the task runs after a new
        // setup finishes, whatever that setup reports.
        if (connected) {
            task.run();
        } else {
            startConnection(task);
        }
    }
}
