/*
 * Handles a channel click in ChannelsActivity. It stores the channel first and then calls
 * showAdThenOpen, so whatever opens the channel later, including InterstitialAdListener.onAdClosed
 * calling openChannel, finds it already set.
 */
package app.ui.listeners;

import best.albanian.television.ui.ChannelsActivity;

import app.tv.ui.model.Channel;
import app.ui.adapter.ChannelAdapter;

/**
 * Selects the clicked channel, then shows the interstitial (if any) before it opens.
 */
public class ChannelSelectedListener implements ChannelAdapter.OnChannelClickListener {
    public final ChannelsActivity activity;

    public ChannelSelectedListener(ChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Object item) {
        // The click passes a plain Object, so it must be a Channel or the cast throws.
        ChannelsActivity.setSelectedChannel(activity, (Channel) item);
        activity.showAdThenOpen();
    }
}
