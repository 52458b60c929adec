/*
 * Runnable that re-enters MainActivity.showPopupCountdown, the same entry PopupAdListener uses
 * once an ad loads, so one countdown path serves both the first show and each repeat.
 */
package app.ui.listeners;

import best.albanian.television.ui.MainActivity;

/**
 * Posted 5 s after the close button shows: the popup countdown starts again, now with the extra
 * wait added.
 */
public class ReshowPopupRunnable implements Runnable {
    public final MainActivity activity;

    public ReshowPopupRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showPopupCountdown();
    }
}
