/*
 * Click handler that holds its RequestChannelActivity and calls sendSupportEmail on every tap,
 * ignoring which view was clicked.
 */
package app.ui.listeners;

import android.view.View;

import best.albanian.television.ui.RequestChannelActivity;

/**
 * The request button: writes the support e-mail.
 */
public class RequestChannelClickListener implements View.OnClickListener {
    public final RequestChannelActivity activity;

    public RequestChannelClickListener(RequestChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendSupportEmail();
    }
}
