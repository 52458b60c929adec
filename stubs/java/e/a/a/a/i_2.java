package e.a.a.a;

import java.util.ArrayList;

/**
 * Stand-in for Play Billing 1.2.2's purchases query. No billing service holds purchases here: the
 * result is response code 0 with no purchases.
 */
public class i_2 implements java.util.concurrent.Callable<p.a_2> {
    public i_2(m client, String skuType) {
    }

    @Override
    public p.a_2 call() {
        // Fixed empty result; no service is queried.
        return new p.a_2(0, new ArrayList<p>());
    }
}
