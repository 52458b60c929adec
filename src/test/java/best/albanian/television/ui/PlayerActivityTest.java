/*
 * Exercises the player screen, built from a Channel in "paramChannel" and an origin in
 * "paramFrom". play builds the activity and idles the looper. With the api source the stream URL
 * gets paramToken appended; with parse it is used as is, or left null when opened from favourites.
 * The tests check the media source picked for each format, toggling the favourite in FavouriteDb,
 * and what each kind of playback error does: reload the source, show a toast, close through a
 * dialog, or release quietly. listener takes the first entry of player.player.c.h, and the tests
 * deliver errors by calling its a method.
 */
package best.albanian.television.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import app.common.core.model.FavouriteStatus;
import app.database.FavouriteDb;
import app.tv.ui.model.Channel;
import best.albanian.television.AppTestBase;
import best.albanian.television.R;
import e.b.b.b.S;
import e.b.b.b.i.m;
import e.b.b.b.i.x;
import e.b.b.b.z;

public class PlayerActivityTest extends AppTestBase {
    /**
     * Ends in "?t=" so that appending paramToken fills the query value; for example "tok123" makes
     * the URL end in "?t=tok123". The tests check state only, so nothing has to answer at this
     * address.
     */
    static final String URL = "http://127.0.0.1:9/live/news.m3u8?t=";

    PlayerActivity play(String format, String from) {
        Channel channel = new Channel();
        channel.id = "ch7";
        channel.name = "News One";
        channel.url = URL;
        channel.format = format;
        channel.image = "news.png";
        channel.category = "News";
        Intent intent = new Intent(app, PlayerActivity.class)
                .putExtra("paramChannel", channel).putExtra("paramFrom", from);
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        // Idles so the work the activity posts during setup has run before any asserts.
        idle();
        return player;
    }

    static S.b listener(PlayerActivity player) {
        // Expects the player to hold exactly one entry in c.h. The error test checks that
        // reloading the source keeps the count at one.
        return player.player.c.h.get(0).a;
    }

    static int icon(PlayerActivity player) {
        // Reads the resource id the favourite drawable was created from, so the icon can be
        // compared by id.
        return shadowOf(player.favoriteImage.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playsWithTokenTogglesFavouriteAndClosesOnError() {
        settings("versionType", "api", "paramToken", "tok123");
        PlayerActivity player = play("hls", "fromHome");
        // With the api source the token is appended to the channel URL without any change.
        assertEquals(URL + "tok123", player.streamUrl);
        assertEquals(View.VISIBLE, player.seekBarLayout.getVisibility());
        assertEquals(View.GONE, player.progressBar.getVisibility());
        assertTrue(player.player.e());

        FavouriteDb db = FavouriteDb.getInstance(app);
        assertFalse(db.getFavouriteStatus("ch7").exists);
        // The first click adds the channel as a favourite. The second keeps the row but clears
        // favourite, so exists stays true.
        player.favouriteButton.performClick();
        FavouriteStatus status = db.getFavouriteStatus("ch7");
        assertTrue(status.exists && status.favourite);
        assertEquals(R.drawable.ic_favorite_red_500_24dp, icon(player));
        assertEquals("News One", db.getFavourites().get(0).name);
        player.favouriteButton.performClick();
        status = db.getFavouriteStatus("ch7");
        assertTrue(status.exists && !status.favourite);
        assertEquals(R.drawable.ic_favorite_border_white_24dp, icon(player));

        // A z built with 0 and a plain IOException shows the error dialog naming the channel,
        // releases the player and hides the favourite image.
        listener(player).a(new z(0, new IOException("stream gone")));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(
                player.getString(R.string.msg_error_channel_playing, "News One")));
        assertNull(player.player);
        assertEquals(View.GONE, player.favoriteImage.getVisibility());
        // Only confirming the dialog finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(player.isFinishing());
    }

    @Test
    public void parseSourcePlaysChannelUrlOrStopsWhenLookupClassIsHidden() {
        settings("versionType", "parse");
        PlayerActivity player = play("hls", "fromHome");
        assertEquals(URL, player.streamUrl);
        assertTrue(player.player.e());

        // Opened from favourites under parse, the screen takes no URL from the channel and plays
        // nothing: there is no URL, no player, and neither the spinner nor the seek bar is shown.
        player = play("hls", "fromFavourites");
        assertNull(player.streamUrl);
        assertNull(player.player);
        assertEquals(View.GONE, player.progressBar.getVisibility());
        assertEquals(View.GONE, player.seekBarLayout.getVisibility());
    }

    @Test
    public void formatChoosesMediaSource() {
        // Uses the parse source so the URL stays untouched and only the format decides the media
        // source.
        settings("versionType", "parse");
        assertTrue(play("dash", "fromHome").player.A instanceof DashMediaSource);
        // Upper-case "HLS" still gets the HLS source, so the format match ignores case.
        assertTrue(play("HLS", "fromHome").player.A instanceof HlsMediaSource);
        assertTrue(play("ss", "fromHome").player.A instanceof SsMediaSource);
        assertTrue(play("regular", "fromHome").player.A instanceof x);
        // An unknown format leaves A null and hides both the progress bar and the seek bar, while
        // the player object itself still exists.
        PlayerActivity unknown = play("mp4", "fromHome");
        assertNull(unknown.player.A);
        assertEquals(View.GONE, unknown.progressBar.getVisibility());
        assertEquals(View.GONE, unknown.seekBarLayout.getVisibility());
    }

    @Test
    public void errorsRecoverToastOrReleaseByKind() {
        settings("versionType", "parse");
        PlayerActivity player = play("hls", "fromHome");
        S.b events = listener(player);
        Object source = player.player.A;

        // An IOException whose cause's cause is an m makes the screen build a new source and play
        // again. It keeps a single listener and shows no dialog.
        events.a(new z(0, new IOException(new IOException(new m()))));
        idle();
        assertNotSame(source, player.player.A);
        assertTrue(player.player.e());
        assertEquals(1, player.player.c.h.size());
        assertNull(ShadowDialog.getLatestDialog());

        // Any other cause only shows a toast, and the player stays with no dialog.
        events.a(new z(0, new IllegalStateException("decoder")));
        assertEquals("There is some error to play the channel at the moment", ShadowToast.getTextOfLatestToast());
        assertTrue(player.player != null && ShadowDialog.getLatestDialog() == null);

        // With 1 as the first argument the player is released without a dialog, the favourite
        // image stays visible and the activity keeps running, unlike the 0 case in the first test.
        events.a(new z(1, new IOException("renderer")));
        assertNull(player.player);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, player.favoriteImage.getVisibility());
        assertFalse(player.isFinishing());
    }
}
