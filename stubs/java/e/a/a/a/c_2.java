package e.a.a.a;

/**
 * Stand-in for Play Billing 1.2.2's BillingClient: b() = isReady, a() = endConnection. The one
 * client is m.
 */
public abstract class c_2 {
    public abstract boolean b();

    public abstract void a();
}
