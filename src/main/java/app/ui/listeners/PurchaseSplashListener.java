/*
 * Dialog button handler that relaunches the app from its entry screen after a purchase, using the
 * held activity only as the Intent's context.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import best.albanian.television.ui.PurchaseActivity;
import best.albanian.television.ui.SplashActivity;

/**
 * The thank-you dialog's OK: restarts the app from SplashActivity in a new task, so every screen
 * is built again with the subscription stored and shows no ads.
 */
public class PurchaseSplashListener implements DialogInterface.OnClickListener {
    public final PurchaseActivity activity;

    public PurchaseSplashListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, SplashActivity.class);
        // CLEAR_TASK takes effect only together with NEW_TASK. With both, the current task,
        // PurchaseActivity included, is finished before SplashActivity starts as its new root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
