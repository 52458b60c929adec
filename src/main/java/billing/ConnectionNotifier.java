package billing;

/**
 * Runnable notifying the {@link BillingManager.Listener} of the current billing
 * connection state.
 */
public class ConnectionNotifier implements Runnable {
    public final BillingManager manager;

    public ConnectionNotifier(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // The flag is read when this task runs, so the listener sees the state recorded by the
        // setup that finished just before it.
        if (manager.connected) {
            manager.listener.onConnected();
        } else {
            manager.listener.onDisconnected();
        }
    }
}
