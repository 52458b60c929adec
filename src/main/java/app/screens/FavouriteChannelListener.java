/*
 * Forwards taps on favourite channels to FavouritesFragment.openChannel, which checks the network
 * and picks the screen to open; items that are not Channel objects are ignored.
 */
package app.screens;

import app.ui.adapter.ChannelAdapter;
import app.tv.ui.model.Channel;

public class FavouriteChannelListener implements ChannelAdapter.OnChannelClickListener {
    public final FavouritesFragment fragment;

    public FavouriteChannelListener(FavouritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object model) {
        if (model instanceof Channel) {
            Channel channel = (Channel) model;

            FavouritesFragment.openChannel(fragment, channel);
        }
    }
}
