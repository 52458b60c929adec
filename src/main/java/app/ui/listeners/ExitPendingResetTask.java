/*
 * Runnable that only clears the activity's exit-pending flag. Running it when the flag is already
 * false changes nothing.
 */
package app.ui.listeners;

import best.albanian.television.ui.MainActivity;

/**
 * Posted 3 s after the first back press: a later back press asks again.
 */
public class ExitPendingResetTask implements Runnable {
    public final MainActivity activity;

    public ExitPendingResetTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.setExitPending(activity, false);
    }
}
