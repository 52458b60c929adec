package e.a.a.a;

/**
 * Stand-in for Play Billing 1.2.2's BillingClientStateListener: a(code) = onBillingSetupFinished.
 */
public interface n {
    void a(int billingResponseCode);
}
