/*
 * Passes the Channel tagged on the clicked row to the ChannelAdapter's listener; setListener must
 * have been called before the first click.
 */
package app.ui.adapter;

import android.view.View;

public class ChannelClickListener implements View.OnClickListener {
    public final ChannelAdapter.ChannelViewHolder holder;
    private final ChannelAdapter adapter;

    public ChannelClickListener(ChannelAdapter.ChannelViewHolder holder, ChannelAdapter channelAdapter) {
        this.holder = holder;
        this.adapter = channelAdapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(v.getTag());
    }
}
