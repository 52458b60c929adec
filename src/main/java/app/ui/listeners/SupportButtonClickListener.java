/*
 * Support button handler: every tap calls MainActivity.openSupport with the held activity,
 * whatever view fired it.
 */
package app.ui.listeners;

import android.view.View;

import best.albanian.television.ui.MainActivity;

/**
 * Top bar support button.
 */
public class SupportButtonClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SupportButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.openSupport(activity);
    }
}
