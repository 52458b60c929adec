/*
 * Handles the rating dialog's confirm button: closes the dialog, then uses the smile rating to
 * choose between the store listing and the improvement dialog, logging which way it went.
 */
package app.screens;

import android.content.DialogInterface;

import melterio.StoreHelper;
import best.albanian.television.smileRating.SmileRating;

public class RateDialogPositiveListener implements
        DialogInterface.OnClickListener {
    public final SettingsFragment settings;
    public final SmileRating ratingBar;

    public RateDialogPositiveListener(SettingsFragment settings, SmileRating ratingBar) {
        this.settings = settings;
        this.ratingBar = ratingBar;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        int rating = ratingBar.getRating();
        // Only ratings above 4 go to the store; a 5 opens the market listing, while a 4 or lower
        // opens the improvement dialog with that rating.
        if (rating > 4) {
            SettingsFragment.getMainActivity(settings).logRateAppEvent("rate in store", "rateUsClick");
            StoreHelper.openMarketListing(ratingBar.getContext());
        } else {
            SettingsFragment.getMainActivity(settings).logRateAppEvent("rate in improvements", "rateUsClick");
            SettingsFragment.openImprovementDialog(settings, rating);
        }
    }
}
