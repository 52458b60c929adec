/*
 * Handles the channel list response. It reads the body as a JSON object, takes the array under the
 * key named by the respRootArray preference, and builds one Channel per entry, using further
 * preference-named keys for each field. It appends the channels to the activity's list and calls
 * showChannels. A JSONException anywhere stops the work and hides the content, but channels
 * already appended stay in the list. A network or HTTP failure goes to onFailure, which also hides
 * the content.
 */
package app.ui.listeners;

import java.util.Locale;

import best.albanian.television.ui.ChannelsActivity;

import melterio.StoreHelper;
import app.tv.ui.model.Channel;
import com.loopj.android.http.AsyncHttpResponseHandler;
import cz.msebera.android.httpclient.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the channel list of the "api" source. Every JSON key name is read from stored
 * preferences rather than fixed here.
 */
public class ChannelsJsonResponseHandler extends AsyncHttpResponseHandler {
    public final ChannelsActivity activity;

    public ChannelsJsonResponseHandler(ChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        // Cleared before parsing, so it goes away on both the success and the error path.
        ChannelsActivity.setActivityLoading(activity, false);
        try {
            // new String uses the default charset, which on Android is UTF-8.
            JSONObject object = new JSONObject(new String(response));
            // getJSONArray throws if the key is missing or does not hold an array, which leads to
            // the catch below.
            JSONArray channelArray = object.getJSONArray(StoreHelper.getStringPreference(activity, "respRootArray"));

            for (int i = 0; i < channelArray.length(); i++) {
                JSONObject channelObject = channelArray.getJSONObject(i);

                // Entries that contain the "respStatus" key are left out of the list.
                if (!channelObject.has(StoreHelper.getStringPreference(activity, "respStatus"))) {

                    Channel channel = new Channel();
                    // getString throws when a key is missing, which ends the whole loop rather
                    // than skipping only this entry. Numeric values come back as their string
                    // form.
                    channel.id = channelObject.getString(StoreHelper.getStringPreference(activity, "respChannelID"));
                    channel.name = channelObject.getString(StoreHelper.getStringPreference(activity, "respChannelName"));
                    channel.url = channelObject.getString(StoreHelper.getStringPreference(activity, "respChannelUrl"));
                    channel.format = channelObject.getString(StoreHelper.getStringPreference(activity, "respChannelFormat"));
                    // The image is the stored prefix joined directly to the entry's value. For
                    // example, prefix "img/" and value "a.png" give "img/a.png". No separator is
                    // added.
                    channel.image = String.format(Locale.US, "%s%s", StoreHelper.getStringPreference(activity, "imagePrefix"), channelObject.getString(StoreHelper.getStringPreference(activity, "respChannelImage")));
                    channel.description = channelObject.getString(StoreHelper.getStringPreference(activity, "respChannelDescription"));
                    // As with the Parse source, category id and name come from the activity, not
                    // from the JSON.
                    channel.categoryId = activity.category.id;
                    channel.category = activity.category.name;

                    ChannelsActivity.getChannels(activity).add(channel);
                }
            }

            ChannelsActivity.showChannels(activity);
        } catch (JSONException e) {
            e.printStackTrace();

            // Entries added before the failing one stay in the list, but showChannels is not
            // called.
            ChannelsActivity.setContentVisible(activity, false);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
        // Called for a failed request or an error status. The response body is not read.
        ChannelsActivity.setActivityLoading(activity, false);
        ChannelsActivity.setContentVisible(activity, false);
    }
}
