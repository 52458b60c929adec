/*
 * Tests a category's channel grid in three setups: the API stub with an interstitial ad, the API
 * stub for a subscriber, and the parse source with and without a network. launch builds the screen
 * with a Category in the "paramItem" extra. channels also waits until the list has an adapter,
 * which is what these tests treat as loaded. Tests then click rows and follow the started activity
 * into the player.
 */
package best.albanian.television.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.tv.ui.model.Category;
import best.albanian.television.AppTestBase;

public class ChannelsActivityTest extends AppTestBase {

    /** The channels screen of a category, as the home grid opens it. */
    static ChannelsActivity launch(String id, String name) {
        Category category = new Category();
        category.setId(id);
        category.setName(name);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelsActivity.class);
        return Robolectric.buildActivity(ChannelsActivity.class, intent.putExtra("paramItem", category)).setup().get();
    }

    /** The same, once its channel grid is loaded. */
    public static ChannelsActivity channels(String id, String name) throws Exception {
        ChannelsActivity activity = launch(id, name);
        // Polls through waitFor until the list gets an adapter, because the channels arrive off
        // the main thread.
        waitFor(() -> activity.channelList.getAdapter() != null);
        return activity;
    }

    @Test
    public void apiGridShowsInterstitialThenPlays() throws Exception {
        useApi();
        settings("isInterstitialAd", "1", "adUnitInterstitialAd", "unit-7", "isPlayingApp", "1");
        ChannelsActivity channels = channels("1", "News");
        // The click also lays the list out, so its rows exist when texts walks them on the next
        // line.
        clickRow(channels.channelList, 1);
        // News Archive carries the status key and stays out
        assertEquals("News One | News Two", texts(channels.channelList));
        // The unit id comes from the adUnitInterstitialAd setting above. loaded being false after
        // the click is read as the ad having been shown, as the assert message says.
        assertEquals("unit-7", channels.interstitialAd.a.adUnitId);
        assertFalse("the ad was shown", channels.interstitialAd.a.loaded);
        PlayerActivity player = follow(channels, PlayerActivity.class);
        // Position 1 is News Two because the archive row is left out, so row positions only count
        // the two channels shown.
        assertEquals("News Two", player.channel.name);
        assertEquals("1", player.channel.categoryId);
    }

    @Test
    public void subscribedOpensWithoutAd() throws Exception {
        useApi();
        settings("isInterstitialAd", "1", "isPlayingApp", "1");
        flag("prefIsSubscribedForAd", true);
        ChannelsActivity channels = channels("1", "News");
        // With the subscriber flag set the screen creates no interstitial at all, and a row opens
        // the player directly.
        assertNull(channels.interstitialAd);
        clickRow(channels.channelList, 0);
        assertEquals("News One", follow(channels, PlayerActivity.class).channel.name);
    }

    @Test
    public void parseSourceAndNoInternetShowStatus() throws Exception {
        // No useApi here, because the parse source needs no server.
        settings("versionType", "parse");
        ChannelsActivity parse = launch("1", "News");
        assertEquals("Nothing to show | No channels were found here. Pull down to refresh.", texts(parse.statusLayout));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the next screen built for the same category show the
        // no-connection status instead of the empty one.
        shadowOf(cm).setActiveNetworkInfo(null);
        ChannelsActivity offline = launch("1", "News");
        assertEquals("No internet connection | Please check your internet connection and try again.", texts(offline.statusLayout));
    }
}
