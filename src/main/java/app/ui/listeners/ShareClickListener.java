/*
 * Share button handler that calls MainActivity.shareApp with the activity it was built with; the
 * clicked view is not used.
 */
package app.ui.listeners;

import android.view.View;

import best.albanian.television.ui.MainActivity;

/**
 * Top bar share button.
 */
public class ShareClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ShareClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.shareApp(activity);
    }
}
