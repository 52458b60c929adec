package e.a.a.b;

import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Play Billing 1.2.2's BillingHelper: b(tag, msg) logs, c(tag, msg) logs a warning,
 * a(bundle, tag) = getResponseCodeFromBundle.
 */
public final class a_2 {
    public static void b(String tag, String message) {
        // Logs unconditionally; Play Billing first checks Log.isLoggable for this tag.
        Log.v(tag, message);
    }

    public static void c(String tag, String message) {
        Log.w(tag, message);
    }

    public static int a(Bundle bundle, String tag) {
        if (bundle == null) {
            c(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object responseCode = bundle.get("RESPONSE_CODE");
        if (responseCode == null) {
            return 0;
        }
        if (responseCode instanceof Integer) {
            return (Integer) responseCode;
        }
        c(tag, "Unexpected type for bundle response code: " + responseCode.getClass().getName());
        return 6;
    }
}
