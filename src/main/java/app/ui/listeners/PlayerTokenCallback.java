/*
 * Completes the token step of PlayerActivity's stream setup: it reads the current channel from the
 * activity and builds the playable URL from that channel and the returned row.
 */
package app.ui.listeners;

import best.albanian.television.ui.PlayerActivity;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

/**
 * Result of the player's token lookup: the token row's prefValue is appended to the channel's url
 * with no separator, as fetchTokenFromApi's fallback does, and the stream is played. An error
 * shows the error toast.
 */
public class PlayerTokenCallback implements GetCallback<ParseObject> {
    public final PlayerActivity activity;

    public PlayerTokenCallback(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(ParseObject object, ParseException e) {
        if (e == null) {
            // The "%s%s" format is plain concatenation: a channel url ending in "?t=" and a
            // prefValue of "42" give a URL ending in "?t=42".
            PlayerActivity.setStreamUrl(activity, String.format("%s%s", PlayerActivity.getChannel(activity).url, object.getString("prefValue")));
            // Same guard as the channel lookup: preparePlayer runs only when there is no player or
            // its e() returns false.
            if (PlayerActivity.getPlayer(activity) == null || !PlayerActivity.getPlayer(activity).e()) {
                activity.preparePlayer();
            }
        } else {
            PlayerActivity.showErrorFor(activity);
        }
    }
}
