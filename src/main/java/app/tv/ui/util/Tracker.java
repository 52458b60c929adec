/*
 * Logs three channel-list events through the FirebaseAnalytics instance obtained once in the
 * constructor. Each call builds a fresh Bundle with the given values, and null values are passed
 * on as they are.
 */
package app.tv.ui.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The channel list's analytics events.
 */
public class Tracker {
    public final FirebaseAnalytics analytics;

    public Tracker(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    public void trackNoInternet(String screen) {
        Bundle params = new Bundle();
        params.putString("screen", screen);
        analytics.logEvent("no_internet", params);
    }

    /**
     * The category id goes under the item_category key, not item_id.
     */
    public void trackChannelPlay(String categoryId, String channelName) {
        Bundle params = new Bundle();
        params.putString("item_category", categoryId);
        params.putString("item_name", channelName);
        analytics.logEvent("channel_play", params);
    }

    /**
     * Logged under the view_item_list event name, with a content_type value chosen by the caller.
     */
    public void trackCategoryView(String categoryId, String categoryName, String contentType) {
        Bundle params = new Bundle();
        params.putString("item_id", categoryId);
        params.putString("item_name", categoryName);
        params.putString("content_type", contentType);
        analytics.logEvent("view_item_list", params);
    }
}
