/*
 * Drives the favourites tab of MainActivity from start to finish. An empty database shows the
 * status text, and a channel marked as a favourite in the player must show in the tab and reopen
 * in the player already marked.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;

import best.albanian.television.AppTestBase;
import best.albanian.television.R;
import best.albanian.television.ui.ChannelsActivity;
import best.albanian.television.ui.ChannelsActivityTest;
import best.albanian.television.ui.MainActivity;
import best.albanian.television.ui.PlayerActivity;

public class FavouritesFragmentTest extends AppTestBase {
    /**
     * Reassigned by every favourites() call, so later steps work on the activity built last.
     */
    MainActivity main;

    FavouritesFragment favourites() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_favourites).performClick();
        // The tab is swapped in by a fragment transaction, which runs only once the main looper
        // has been let run.
        idle();
        return (FavouritesFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @Test
    public void emptyTabShowsStatus() {
        assertEquals("No favourites yet! | You haven't marked any channel as favourite", texts(favourites().getView()));
    }

    @Test
    public void playerFavouriteListedAndOpenedAsFavourite() throws Exception {
        useApi();
        // With isPlayingApp at "1", the test expects the channel row to lead to PlayerActivity.
        settings("isPlayingApp", "1");
        ChannelsActivity channels = ChannelsActivityTest.channels("3", "Music");
        clickRow(channels.channelList, 0);
        follow(channels, PlayerActivity.class).findViewById(R.id.flFavourite).performClick();
        FavouritesFragment tab = favourites();
        clickRow(tab.recyclerView, 0);
        assertEquals("Music Hits", texts(tab.getView()));
        PlayerActivity player = follow(main, PlayerActivity.class);
        assertEquals("Music Hits", player.channel.name);
        // The flag and the red heart drawable show that a player opened from the tab starts in the
        // favourite state.
        assertTrue(player.isFavourite);
        assertEquals(R.drawable.ic_favorite_red_500_24dp, shadowOf(player.favoriteImage.getDrawable()).getCreatedFromResId());
    }
}
