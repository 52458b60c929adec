package e.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Play Billing 1.2.2's BillingBroadcastManager: a = the context, b = its receiver
 * (a_2: a = the purchases listener, b = registered, this$0 = its manager); a(manager) gives the
 * receiver. No store broadcasts here, so the receiver reports nothing: no purchase comes this way.
 */
public class b_2 {
    public final Context a;
    public final a_2 b;

    public b_2(Context context, q listener) {
        this.a = context;
        this.b = new a_2(this, listener);
    }

    public static a_2 a(b_2 manager) {
        return manager.b;
    }

    public static class a_2 extends BroadcastReceiver {
        public final b_2 this$0;
        public final q a;
        public boolean b;

        public a_2(b_2 manager, q listener) {
            this.this$0 = manager;
            this.a = listener;
        }

        /**
         * Empty body: Play Billing's receiver passes the broadcast's purchases to listener a.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }
}
