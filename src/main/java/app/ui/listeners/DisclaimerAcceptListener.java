/*
 * Click handler for the disclaimer dialog. It ignores which button was pressed and stores
 * prefIsDisclaimerShown as true through StoreHelper.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import melterio.StoreHelper;

import best.albanian.television.ui.MainActivity;

/**
 * The disclaimer's OK: later starts show the popup instead of the disclaimer.
 */
public class DisclaimerAcceptListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public DisclaimerAcceptListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the flag is saved. Nothing here dismisses the dialog or changes the current screen.
        StoreHelper.saveBoolean(activity, true, "prefIsDisclaimerShown");
    }
}
