/*
 * Tests the home tab's category grid. It must load from the test API and open a category's
 * channels, recover through a swipe refresh after starting offline, stay empty for the parse
 * source, and show the empty status when the response lacks the configured root array or the
 * request fails. Waits poll until the asynchronous load has finished, judged by the adapter being
 * set or the spinner stopping.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;

import best.albanian.television.AppTestBase;
import best.albanian.television.R;
import best.albanian.television.ui.ChannelsActivity;
import best.albanian.television.ui.MainActivity;

public class HomeFragmentTest extends AppTestBase {
    /**
     * The status text the fragment shows both when no categories parse and when the request fails.
     */
    static final String EMPTY = "Nothing to show | No channels were found here. Pull down to refresh.";

    MainActivity main;

    HomeFragment home() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** What a swipe ends in: the spinner shows and the layout's own listener is called. */
    static void swipe(SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout calls its listener only from a touch gesture, so the test reads the
        // private mListener field and calls the listener directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Set before the call so isRefreshing starts true, as after a real swipe; a later wait for
        // it to turn false then marks the end of the load.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void apiGridOpensCategoryChannels() throws Exception {
        useApi();
        HomeFragment home = home();
        waitFor(() -> home.recyclerView.getAdapter() != null);
        // Index 1 is the second visible row, which the title check below expects to be Sport.
        clickRow(home.recyclerView, 1);
        // Radio carries the status key and stays out
        assertEquals("News | Sport | Music | Kids", texts(home.getView()));
        ChannelsActivity channels = follow(main, ChannelsActivity.class);
        assertEquals("Sport", channels.getTitle().toString());
        waitFor(() -> channels.channelList.getAdapter() != null);
        clickRow(channels.channelList, 0);
        assertEquals("Sport Live | Sport Plus", texts(channels.channelList));
    }

    @Test
    public void noInternetThenSwipeRefreshLoads() throws Exception {
        useApi();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be restored after the fragment has been built
        // offline.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // Cleared before home() so the fragment's first connectivity check finds no network.
        shadowOf(cm).setActiveNetworkInfo(null);
        HomeFragment home = home();
        assertEquals("No internet connection | Please check your internet connection and try again.", texts(home.getView()));
        shadowOf(cm).setActiveNetworkInfo(network);
        swipe(home.swipeRefresh);
        // Waiting for the spinner to stop as well as for the adapter makes sure the refresh itself
        // has completed.
        waitFor(() -> home.recyclerView.getAdapter() != null && !home.swipeRefresh.isRefreshing());
        clickRow(home.recyclerView, 0);
        assertEquals("News | Sport | Music | Kids", texts(home.getView()));
    }

    @Test
    public void parseSourceShowsEmptyState() {
        settings("versionType", "parse");
        // No wait here: with the parse source the empty state is already shown once setup has run.
        assertEquals(EMPTY, texts(home().getView()));
    }

    @Test
    public void missingRootArrayOrFailedRequestShowsStatus() throws Exception {
        String base = useApi();
        // A root key the response lacks leaves nothing to list.
        settings("respRootArray", "items");
        HomeFragment home = home();
        waitFor(() -> home.statusLayout.getVisibility() == View.VISIBLE);
        assertEquals(EMPTY, texts(home.getView()));
        // The root key is restored while requestUrl points at a failing path, so the second empty
        // state comes from the failed request alone.
        settings("respRootArray", "data", "requestUrl", base + "/api/none");
        swipe(home.swipeRefresh);
        waitFor(() -> !home.swipeRefresh.isRefreshing());
        assertEquals(EMPTY, texts(home.getView()));
    }
}
