/*
 * Click handler for the update dialog's cancel button. It ignores which button and dialog, and
 * calls openMainActivity on the stored SplashActivity.
 */
package app.common.core.listeners;

import android.content.DialogInterface;

import best.albanian.television.ui.SplashActivity;

/**
 * The store update dialog's cancel button: goes on to the main screen.
 */
public class UpdateCancelListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public UpdateCancelListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.openMainActivity();
    }
}
