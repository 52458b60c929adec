/*
 * Links the popup ad's load result to MainActivity: onAdLoaded starts the popup countdown, the
 * same call ReshowPopupRunnable makes, and onAdFailedToLoad hides the popup whatever the error
 * code.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdListener;

import best.albanian.television.ui.MainActivity;

/**
 * The popup ad's listener: a loaded ad starts the countdown, a failed one hides the popup.
 */
public class PopupAdListener extends AdListener {
    public final MainActivity activity;

    public PopupAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.showPopupCountdown();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.hidePopupAd();
    }
}
