/*
 * Dialog button handler holding the PlayerActivity it closes; whatever button it is attached to, a
 * click finishes that activity and ignores the dialog and button arguments.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import best.albanian.television.ui.PlayerActivity;

/**
 * OK of the player's error dialog: closes the player.
 */
public class PlayerCancelListener implements DialogInterface.OnClickListener {
    public final PlayerActivity activity;

    public PlayerCancelListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
