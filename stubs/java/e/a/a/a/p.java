package e.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Stand-in for Play Billing 1.2.2's Purchase: a = its JSON text, b = its signature, c = the JSON
 * parsed. a_2 is PurchasesResult: a = the purchases, a() = the response code.
 */
public class p {
    public final String a;
    public final String b;
    public final JSONObject c;

    public p(String json, String signature) throws JSONException {
        this.a = json;
        this.b = signature;
        this.c = new JSONObject(json);
    }

    public static class a_2 {
        public final List<p> a;
        public final int b;

        public a_2(int responseCode, List<p> purchases) {
            this.b = responseCode;
            this.a = purchases;
        }

        public int a() {
            return b;
        }
    }
}
