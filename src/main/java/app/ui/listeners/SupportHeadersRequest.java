/*
 * JSON request for the feedback mail API that adds its own headers and accepts a reply with no
 * body. Volley calls getHeaders while sending and parseNetworkResponse on the reply, before the
 * listener or error listener passed in sees the result.
 */
package app.ui.listeners;

import android.content.Context;

import melterio.StoreHelper;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The feedback mail request: adds the mail API's key (setting "mailApiKey") and takes an empty
 * answer as success.
 */
public class SupportHeadersRequest extends JsonObjectRequest {
    public final Context context;

    public SupportHeadersRequest(Context context, int method, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
        this.context = context;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // The key is read from settings on every send, so a changed mailApiKey applies to the next
        // request; this map stands in place of Volley's default headers.
        headers.put("Authorization", "Bearer " + StoreHelper.getStringPreference(context, "mailApiKey"));
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        // Only 2xx answers reach here; the mail API may answer with no body at all.
        if (response.data == null || response.data.length == 0) {
            // SupportSuccessListener receives this empty JSONObject. An empty body handed to the
            // parent would fail JSON parsing and reach the error listener instead.
            return Response.success(new JSONObject(), HttpHeaderParser.parseCacheHeaders(response));
        }
        return super.parseNetworkResponse(response);
    }
}
