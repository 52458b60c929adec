package e.a.a.a;

/**
 * Stand-in for Play Billing 1.2.2's BillingFlowParams: a sku, b sku type, c old sku, d account id,
 * e vr purchase flow, f replace-sku proration mode; a() = getAccountId, b() =
 * getReplaceSkusProrationMode, c() = getVrPurchaseFlow.
 */
public class o {
    public String a;
    public String b;
    public String c;
    public String d;
    public boolean e;
    public int f;

    public String a() {
        return d;
    }

    public int b() {
        return f;
    }

    public boolean c() {
        return e;
    }
}
