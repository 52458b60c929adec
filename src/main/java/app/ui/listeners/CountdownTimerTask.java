/*
 * TimerTask run on the Timer's own thread. It touches no views itself and only posts the
 * activity's countdown runnable to the activity's timer handler.
 */
package app.ui.listeners;

import java.util.TimerTask;

import best.albanian.television.ui.MainActivity;

/**
 * Runs on the Timer thread every second and hands the countdown step to the main thread.
 */
public class CountdownTimerTask extends TimerTask {
    public final MainActivity activity;

    public CountdownTimerTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Each run posts one step. If the main thread falls behind, the posted steps queue up and
        // run in order.
        MainActivity.getTimerHandler(activity).post(MainActivity.getTimerRunnable(activity));
    }
}
