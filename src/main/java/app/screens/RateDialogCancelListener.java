/*
 * Logs a "rate us cancelled" event through the host activity when the rating dialog's cancel
 * button is pressed; nothing else happens.
 */
package app.screens;

import android.content.DialogInterface;

public class RateDialogCancelListener implements
        DialogInterface.OnClickListener {
    public final SettingsFragment settings;

    public RateDialogCancelListener(SettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SettingsFragment.getMainActivity(settings).logRateAppEvent("rate us cancelled", "rateUsClick");
    }
}
