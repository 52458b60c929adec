/*
 * Player list click handler for SelectPlayerActivity.
 */
package app.ui.listeners;

import best.albanian.television.ui.SelectPlayerActivity;

import app.tv.ui.model.PlayerInfo;
import app.ui.adapter.PlayerAdapter;

/**
 * Remembers the picked player and confirms it.
 */
public class SelectPlayerListener implements PlayerAdapter.OnPlayerClickListener {
    public final SelectPlayerActivity activity;

    public SelectPlayerListener(SelectPlayerActivity activity) {
        this.activity = activity;
    }

    public void onPlayerSelected(PlayerInfo player) {
        // The pick is stored before confirmPlayerSelection runs, so the confirmation works on the
        // player just tapped and not on an earlier one.
        SelectPlayerActivity.setPendingPlayer(activity, player);
        activity.confirmPlayerSelection();
    }
}
