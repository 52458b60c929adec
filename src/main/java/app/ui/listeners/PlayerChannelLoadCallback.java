/*
 * Carries a Parse lookup result back into PlayerActivity through its static helpers, so this
 * callback keeps nothing but the activity reference.
 */
package app.ui.listeners;

import best.albanian.television.ui.PlayerActivity;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

/**
 * Result of the player's lookup of a channel by id: its stream URL is stored and played. An error
 * shows the error toast.
 */
public class PlayerChannelLoadCallback implements GetCallback<ParseObject> {
    public final PlayerActivity activity;

    public PlayerChannelLoadCallback(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(ParseObject object, ParseException e) {
        if (e == null) {
            PlayerActivity.setStreamUrl(activity, object.getString("channelUrl"));
            // The URL is stored first because preparePlayer runs after it; when a player exists
            // and its e() returns true, only the stored URL changes and preparePlayer is not
            // called.
            if (PlayerActivity.getPlayer(activity) == null || !PlayerActivity.getPlayer(activity).e()) {
                activity.preparePlayer();
            }
        } else {
            PlayerActivity.showErrorFor(activity);
        }
    }
}
