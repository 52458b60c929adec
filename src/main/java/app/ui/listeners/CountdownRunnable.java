/*
 * Main-thread step of the popup countdown, posted once a second by CountdownTimerTask. When the
 * activity is not paused, it lowers the stored seconds by one through setCountdownSeconds, which
 * returns the new value, shows that value formatted, and reveals the close button once it reaches
 * zero.
 */
package app.ui.listeners;

import melterio.StoreHelper;

import best.albanian.television.ui.MainActivity;

/**
 * One second of the popup countdown; the count stands still while the activity is paused.
 */
public class CountdownRunnable implements Runnable {
    public final MainActivity activity;

    public CountdownRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A tick that arrives while the activity is paused is dropped, not deferred.
        if (!MainActivity.isPaused(activity)) {
            Integer seconds = MainActivity.setCountdownSeconds(activity, MainActivity.getCountdownSeconds(activity) - 1);
            activity.timeText.setText(StoreHelper.formatSeconds(seconds));
            // The test is <= 0, so once the count reaches zero, every later tick calls
            // showPopupCloseButton again. Starting from 3, the ticks show 2, 1 and 0, and the
            // third tick shows the button.
            if (seconds <= 0) {
                activity.showPopupCloseButton();
            }
        }
    }
}
