/*
 * Turns the rows from a Parse query into Channel objects, appends them to the activity's channel
 * list, and then calls showChannels. The loading state is cleared first, in both branches.
 */
package app.ui.listeners;

import best.albanian.television.ui.ChannelsActivity;

import app.tv.ui.model.Channel;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;

import java.util.List;

/**
 * Result handler for the channels of the "parse" source. An error or a null result shows the
 * status; an empty list shows it through showChannels.
 */
public class ChannelsFindCallback implements FindCallback<ParseObject> {
    public final ChannelsActivity activity;

    public ChannelsFindCallback(ChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<ParseObject> objects, ParseException e) {
        // Done before either branch, so the loading indicator also goes away on failure.
        ChannelsActivity.setActivityLoading(activity, false);

        if (e == null && objects != null) {
            // Appends to the list the activity already holds. Nothing is cleared here.
            for (ParseObject object : objects) {
                Channel channel = new Channel();
                // The player looks a channel up by its record's objectId.
                channel.id = object.getObjectId();
                // Parse's getString gives null for a missing or non-string key, so these fields
                // can be null.
                channel.channelId = object.getString("channelId");
                channel.name = object.getString("channelName");
                channel.url = object.getString("channelUrl");
                channel.format = object.getString("channelFormat");

                ParseFile file = object.getParseFile("channelImage");
                // A channel without an image file gets an empty image string.
                channel.image = file != null ? file.getUrl() : "";
                channel.description = object.getString("channelDescription");
                // Category id and name come from the activity's current category, not from the
                // record, so activity.category must be set before the query returns.
                channel.categoryId = activity.category.id;
                channel.category = activity.category.name;

                ChannelsActivity.getChannels(activity).add(channel);
            }

            ChannelsActivity.showChannels(activity);
        } else {
            // Reached on a ParseException or a null list. Channels are left as they were.
            ChannelsActivity.setContentVisible(activity, false);
        }
    }
}
