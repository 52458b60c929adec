package app.ui.listeners;

import android.view.View;

import best.albanian.television.ui.MainActivity;

/**
 * Top bar support button.
 */
public class MainSecondaryClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainSecondaryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.openSupport(activity);
    }
}
