/*
 * Logs two player events through the FirebaseAnalytics instance obtained once in the constructor.
 * Each call builds a fresh Bundle, so calls share no parameters.
 */
package app.common.core.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The player's analytics events.
 */
public class FavouriteTracker {
    public final FirebaseAnalytics analytics;

    public FavouriteTracker(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    public void logPlaybackError(String channelId, String channelName, String error) {
        Bundle params = new Bundle();
        params.putString("item_id", channelId);
        params.putString("item_name", channelName);
        // The error text is logged exactly as given. Nothing here shortens or formats it.
        params.putString("error", error);
        analytics.logEvent("playback_error", params);
    }

    public void logFavourite(String channelId, String channelName, boolean favourite) {
        Bundle params = new Bundle();
        params.putString("item_id", channelId);
        params.putString("item_name", channelName);
        params.putBoolean("favourite", favourite);
        // The flag picks the event name: true gives add_favourite and false gives
        // remove_favourite. The same flag is also sent as the "favourite" parameter.
        analytics.logEvent(favourite ? "add_favourite" : "remove_favourite", params);
    }
}
