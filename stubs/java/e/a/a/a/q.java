package e.a.a.a;

import java.util.List;

/**
 * Stand-in for Play Billing 1.2.2's PurchasesUpdatedListener: a(code, purchases) =
 * onPurchasesUpdated.
 */
public interface q {
    void a(int responseCode, List<p> purchases);
}
