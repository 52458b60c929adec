/*
 * Volley error callback for the feedback request. Any failure, whatever the VolleyError holds,
 * ends in one fixed toast, and unlike the success path nothing on the form is reset.
 */
package app.ui.listeners;

import best.albanian.television.ui.SupportActivity;

import melterio.StoreHelper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The feedback could not be sent; the form keeps its text.
 */
public class SupportErrorListener implements Response.ErrorListener {
    public final SupportActivity activity;

    public SupportErrorListener(SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StoreHelper.showToast(activity, "Sorry! Your feedback could not be sent. Please try again later.");
    }
}
