/*
 * Click handler for the popup's close button in MainActivity. In order, it cancels the pending
 * reshow on the activity's delay handler, stops the countdown and hides the popup.
 */
package app.ui.listeners;

import android.view.View;

import best.albanian.television.ui.MainActivity;

/**
 * Popup close button.
 */
public class ClosePopupClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ClosePopupClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // removeCallbacks drops only posts of this exact runnable that have not run yet. Without
        // this call, one already posted would still run later.
        MainActivity.getDelayHandler(activity).removeCallbacks(MainActivity.getReshowPopupRunnable(activity));
        activity.stopCountdown();
        activity.hidePopupAd();
    }
}
