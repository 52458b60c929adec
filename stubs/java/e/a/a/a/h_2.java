package e.a.a.a;

import android.os.Bundle;

/**
 * Stand-in for Play Billing 1.2.2's plain buy-intent request. No billing service answers it: the
 * result is response code 3, billing unavailable.
 */
public class h_2 implements java.util.concurrent.Callable<Bundle> {
    public h_2(m client, String sku, String skuType) {
    }

    @Override
    public Bundle call() {
        // Fixed code 3; no billing service is asked.
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", 3);
        return result;
    }
}
