package e.a.a.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Stand-in for Play Billing 1.2.2's BillingClientImpl. It answers unpaid: no billing service is
 * bound or talked to (h, the service connection, reports setup code 3, billing unavailable, if
 * one ever connects), so it is never ready, and m, the buy flow's result receiver, reports no
 * purchase.
 * a = client state (0 disconnected, 1 connecting, 2 connected, 3 closed), c = broadcast manager,
 * d = application context, i / j / k = subscriptions / subscription update / extra buy params
 * supported; b() = isReady, a() = endConnection, a(code) reports a failed launch to the purchases
 * listener, a(callable, timeout, onTimeout) runs a request on the client's thread.
 */
public class m extends c_2 {
    public int a;
    public final b_2 c;
    public final Context d;
    public a_2 h;
    public boolean i;
    public boolean j;
    public boolean k;
    public final ResultReceiver m = new ResultReceiver(new Handler(Looper.getMainLooper()));
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public m(Context context, int childDirected, int underAgeOfConsent, q listener) {
        this.d = context.getApplicationContext();
        this.c = new b_2(this.d, listener);
    }

    @Override
    public boolean b() {
        return a == 2;
    }

    @Override
    public void a() {
        a = 3;
        if (c.b.b) {
            d.unregisterReceiver(c.b);
            c.b.b = false;
        }
        executor.shutdownNow();
    }

    public int a(int responseCode) {
        c.b.a.a(responseCode, null);
        return responseCode;
    }

    /**
     * Ignores the timeout and onTimeout, unlike Play Billing, which cancels a request that runs
     * too long and then runs onTimeout.
     */
    public <T> Future<T> a(Callable<T> callable, long timeoutMillis, Runnable onTimeout) {
        return executor.submit(callable);
    }

    public class a_2 implements ServiceConnection {
        public final n a;

        public a_2(n listener, Object unused) {
            this.a = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Reports code 3 whatever the service is, unlike Play Billing, which reports the
            // service's own answer.
            m.this.a = 0;
            this.a.a(3);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            m.this.a = 0;
        }
    }
}
