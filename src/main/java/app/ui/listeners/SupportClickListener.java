/*
 * Submit button handler that passes its SupportActivity to the static sendFeedback, which builds
 * and sends the request; the clicked view is ignored.
 */
package app.ui.listeners;

import android.view.View;

import best.albanian.television.ui.SupportActivity;

/**
 * The submit button: posts the feedback form.
 */
public class SupportClickListener implements View.OnClickListener {
    public final SupportActivity activity;

    public SupportClickListener(SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SupportActivity.sendFeedback(activity);
    }
}
