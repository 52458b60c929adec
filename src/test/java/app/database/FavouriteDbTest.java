/*
 * Checks the favourites table through the player's favourite toggle. Each click on the
 * PlayerActivity view is expected to insert a row in FavouriteDb, flip it or keep it, and the test
 * reads the results back through getFavouriteStatus, getFavourites and a raw row count.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.common.core.model.FavouriteStatus;
import app.tv.ui.model.Channel;
import best.albanian.television.AppTestBase;
import best.albanian.television.R;
import best.albanian.television.ui.PlayerActivity;

public class FavouriteDbTest extends AppTestBase {

    View toggle(String id, String name) {
        Channel channel = new Channel();
        channel.id = id;
        channel.name = name;
        Intent intent = new Intent(app, PlayerActivity.class).putExtra("paramChannel", channel);
        // Each call builds a fresh PlayerActivity for the channel in the paramChannel extra and
        // returns only its favourite view.
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup().get().findViewById(R.id.flFavourite);
    }

    @Test
    public void toggleInsertsOnceUpdatesAndListsOnePerName() {
        FavouriteDb db = FavouriteDb.getInstance(app);
        FavouriteStatus missing = db.getFavouriteStatus("101");
        assertFalse(missing.exists || missing.favourite);

        View toggle = toggle("101", "News One");
        toggle.performClick();
        FavouriteStatus status = db.getFavouriteStatus("101");
        assertTrue(status.exists && status.favourite);
        toggle.performClick();
        status = db.getFavouriteStatus("101");
        assertTrue(status.exists && !status.favourite);
        // A row that exists but is no longer a favourite is left out of getFavourites.
        assertEquals(0, db.getFavourites().size());
        toggle.performClick();
        assertTrue(db.getFavouriteStatus("101").favourite);
        // The third click flips the same row back instead of inserting another, so table_favourite
        // still holds one row.
        assertEquals(1, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "table_favourite"));

        toggle("999", "News One").performClick();
        assertEquals(2, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "table_favourite"));
        // A second id under the same name adds a row, yet getFavourites still lists one, so the
        // listing keeps one entry per name.
        assertEquals(1, db.getFavourites().size());
    }
}
