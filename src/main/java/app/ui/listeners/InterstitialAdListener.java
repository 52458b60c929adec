/*
 * Interstitial ad callbacks for ChannelsActivity. Loading success or failure sets the activity's
 * loaded flag. Closing the ad calls openChannel, which opens the channel that
 * ChannelSelectedListener stored earlier.
 */
package app.ui.listeners;

import best.albanian.television.ui.ChannelsActivity;

import com.google.android.gms.ads.AdListener;

/**
 * The interstitial's listener: the selected channel opens once the ad is closed.
 */
public class InterstitialAdListener extends AdListener {
    public final ChannelsActivity activity;

    public InterstitialAdListener(ChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        ChannelsActivity.setInterstitialLoaded(activity, true);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Set back to false on failure, so a flag left true by an earlier load does not remain
        // after a failed one.
        ChannelsActivity.setInterstitialLoaded(activity, false);
    }

    @Override
    public void onAdClosed() {
        activity.openChannel();
    }
}
