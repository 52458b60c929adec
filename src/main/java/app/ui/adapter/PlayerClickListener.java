/*
 * Sends the PlayerInfo tagged on a clicked player row to the adapter's listener as a
 * SelectPlayerListener; it does not change selectedPosition itself.
 */
package app.ui.adapter;

import android.view.View;

import app.tv.ui.model.PlayerInfo;
import app.ui.listeners.SelectPlayerListener;

public class PlayerClickListener implements View.OnClickListener {
    public final PlayerAdapter.PlayerViewHolder holder;
    private final PlayerAdapter adapter;

    public PlayerClickListener(PlayerAdapter.PlayerViewHolder holder, PlayerAdapter playerAdapter) {
        this.holder = holder;
        this.adapter = playerAdapter;
    }

    @Override
    public void onClick(View v) {
        PlayerInfo item = (PlayerInfo) v.getTag();
        // A row that was never tagged has a null tag, and a click on it is ignored.
        if (item != null) {
            ((SelectPlayerListener) adapter.listener).onPlayerSelected(item);
        }
    }
}
