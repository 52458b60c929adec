/*
 * Volley success callback for the feedback request. It ignores the response JSON, which may be the
 * empty object SupportHeadersRequest substitutes, and shows the thank-you toast before clearing
 * the form.
 */
package app.ui.listeners;

import best.albanian.television.ui.SupportActivity;

import melterio.StoreHelper;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * The mail API accepted the feedback: thanks the user and clears the form.
 */
public class SupportSuccessListener implements Response.Listener<JSONObject> {
    public final SupportActivity activity;

    public SupportSuccessListener(SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        StoreHelper.showToast(activity, "Thank you! Your feedback has been sent.");
        activity.clearForm();
    }
}
