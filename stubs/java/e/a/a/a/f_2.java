package e.a.a.a;

import android.os.Bundle;

/**
 * Stand-in for Play Billing 1.2.2's buy-intent request with extra params (API 6/7). No billing
 * service answers it: the result is response code 3, billing unavailable.
 */
public class f_2 implements java.util.concurrent.Callable<Bundle> {
    public f_2(m client, int apiVersion, String sku, String skuType, Bundle extraParams) {
    }

    @Override
    public Bundle call() {
        // Fixed code 3; no billing service is asked.
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", 3);
        return result;
    }
}
