package billing;

import e.a.a.a.n;

/**
 * Listener for the billing setup completion. Records the "connected" status
 * and then runs the pending callback, if any.
 */
public class SetupListener implements n {
    public final BillingManager manager;
    public final Runnable callback;

    public SetupListener(BillingManager manager, Runnable callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void a(int billingResponseCode) {
        e.a.b.a.a_2.b("onBillingSetupFinished. billingResponseCode: ", billingResponseCode);
        if (billingResponseCode == 0) {
            manager.connected = true;
            if (callback == null) {
                return;
            }
        } else {
            manager.connected = false;
            if (callback == null) {
                return;
            }
        }
        callback.run();

    }
}
