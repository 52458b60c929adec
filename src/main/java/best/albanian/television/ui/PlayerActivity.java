/*
 * A full-screen, landscape video player for one channel, with a favourite toggle. onCreate reads
 * the Channel and an origin flag from the launching Intent, then resolveStreamUrl picks where the
 * stream URL comes from: a background query keyed by a stored "versionType" preference, or the
 * channel's own url. Once streamUrl is set, preparePlayer builds the player if none exists,
 * chooses a media source from channel.format and restores the saved play state and position.
 * Lifecycle methods pair preparePlayer with releasePlayer, split on whether F.a is below
 * Build.VERSION_CODES.N. The favourite button writes to a local SQLite table through FavouriteDb
 * and logs each change through FavouriteTracker.
 */
package best.albanian.television.ui;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.database.FavouriteDb;
import melterio.StoreHelper;
import app.ui.listeners.PlayerCancelListener;
import app.ui.listeners.PlayerChannelLoadCallback;
import app.ui.listeners.PlayerTokenCallback;
import app.tv.ui.model.Channel;
import app.common.core.model.FavouriteStatus;
import app.common.core.util.FavouriteTracker;
import app.common.core.crypto.ResourceCipher;

import best.albanian.television.R;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.parse.ParseQuery;

import e.b.b.b.C;
import e.b.b.b.J;
import e.b.b.b.O;
import e.b.b.b.P;
import e.b.b.b.S;
import e.b.b.b.U;
import e.b.b.b.W;
import e.b.b.b.aa;
import e.b.b.b.c;
import e.b.b.b.ca;
import e.b.b.b.da;
import e.b.b.b.ea;
import e.b.b.b.i.G;
import e.b.b.b.i.x;
import e.b.b.b.k.f;
import e.b.b.b.k.p;
import e.b.b.b.m.r;
import e.b.b.b.n.F;
import e.b.b.b.q;
import e.b.b.b.s;
import e.b.b.b.w;
import e.b.b.b.y;
import e.b.b.b.z;

import java.io.IOException;
import java.util.Collections;

public class PlayerActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Null or empty means not yet resolved, and resolveStreamUrl only does work in that state.
     * Once set, it is kept across releases, so later prepares reuse it without another lookup.
     */
    public String streamUrl;
    /**
     * Filled from the "paramChannel" extra. Its id, name, url and format drive favourites,
     * queries, error messages and the choice of media source.
     */
    public Channel channel;
    public FavouriteDb favouritesDb;
    public FavouriteTracker favouriteTracker;

    public PlayerView playerView;

    /**
     * Null whenever no player is active: preparePlayer creates one only when this is null, and
     * releasePlayer sets it back to null.
     */
    public aa player;

    /**
     * Saved from the player by releasePlayer and applied again on the next prepare, so a paused
     * stream stays paused after the activity returns to the foreground.
     */
    public boolean playWhenReady = true;

    /**
     * Window index and position saved by releasePlayer. Both start at zero, so the first prepare
     * seeks to window 0 at position 0.
     */
    public int resumeWindow = 0;
    public long resumePosition = 0L;

    public ProgressBar progressBar;
    public FrameLayout favouriteButton;
    public ImageView favoriteImage;
    public LinearLayout seekBarLayout;
    public View rewindView;
    public View forwardView;

    /**
     * isFavourite is the flag itself, and favouriteSaved records that a row for this channel
     * exists in the table. The red icon needs both to be true.
     */
    public boolean isFavourite;
    public boolean favouriteSaved;
    /**
     * One-shot guards, so the seek bar and seek buttons get their visibility only on the first
     * ready state of the activity. They are not reset when the player is rebuilt.
     */
    public boolean seekBarShown;
    public boolean seekButtonsShown;

    /**
     * True only when the "paramFrom" extra equals "fromFavourites", ignoring case. In "parse" mode
     * this switches URL resolution to a lookup by channel id.
     */
    public boolean fromFavourites;

    /** One listener for the activity, so a repeat prepare does not register it again. */
    private final PlayerEventListener eventListener = new PlayerEventListener();

    /**
     * Most callbacks only forward their arguments to static methods of T. Two callbacks do their
     * own work: the one taking a boolean and an int drives the progress bar, seek bar and seek
     * buttons, and the one taking an error handles playback failures.
     */
    private class PlayerEventListener implements S.b {
        @Override
        public void a() {
            e.b.b.b.T.a(this);
        }

        @Override
        public void a(int i) {
            e.b.b.b.T.a(this, i);
        }

        @Override
        @Deprecated
        public void a(ca timeline, Object manifest, int i) {
            e.b.b.b.T.a(this, timeline, manifest, i);
        }

        @Override
        public void a(G trackGroups, e.b.b.b.k.m selections) {
            e.b.b.b.T.a(this, trackGroups, selections);
        }

        @Override
        public void a(boolean value) {
            e.b.b.b.T.b(this, value);
        }

        @Override
        public void a(boolean value, int i) {
            // 2: buffering, 3: ready
            if (i == 2) {
                PlayerActivity.this.setProgressVisible(true);
                return;
            }
            if (i == 3) {
                PlayerActivity.this.showSeekBar();
                PlayerActivity.this.updateSeekButtons();
            }
            PlayerActivity.this.setProgressVisible(false);
        }

        @Override
        public void b(int i) {
            e.b.b.b.T.b(this, i);
        }

        @Override
        public void b(boolean value) {
            e.b.b.b.T.c(this, value);
        }

        @Override
        public void c(int i) {
            e.b.b.b.T.c(this, i);
        }

        @Override
        public void c(boolean value) {
            e.b.b.b.T.a(this, value);
        }

        @Override
        public void a(z error) {
            // Logged before any handling, so every failure is reported even when recovery or the
            // dialog later throws.
            favouriteTracker.logPlaybackError(channel.id, channel.name, String.valueOf(error));
            try {
                PlayerActivity.this.setProgressVisible(false);
                // A recoverable error re-prepares the existing player without releasing it. The
                // stream URL is kept, and the seek uses the last resumeWindow and resumePosition
                // that releasePlayer saved.
                if (PlayerActivity.this.isBehindLiveWindow(error)) {
                    PlayerActivity.this.preparePlayer();
                } else {
                    PlayerActivity.showPlaybackError(PlayerActivity.this, error);
                }
            } catch (Exception e) {
                PlayerActivity.this.showError();
            }
        }

        @Override
        public void a(P parameters) {
            e.b.b.b.T.a(this, parameters);
        }

        @Override
        public void a(ca timeline, int i) {
            e.b.b.b.T.a(this, timeline, i);
        }
    }

    /**
     * The player is always released first, which saves the play state and position. The dialog
     * appears only when error.a is 0; for any other value the screen is left with no player and no
     * message.
     */
    public static void showPlaybackError(PlayerActivity activity, z error) {
        activity.releasePlayer();
        if (error.a == 0) {
            activity.favoriteImage.setVisibility(View.GONE);
            String message = String.format(activity.getString(R.string.msg_error_channel_playing), activity.channel.name);
            AlertDialog.Builder alertDialogBuilder = new MaterialAlertDialogBuilder(activity);
            String title = activity.channel.name;
            alertDialogBuilder.setTitle(title);
            alertDialogBuilder.setMessage(message);
            // The OK button hands the activity to PlayerCancelListener, so what happens on
            // dismissal is up to that listener.
            PlayerCancelListener cancelListener = new PlayerCancelListener(activity);
            alertDialogBuilder.setPositiveButton(R.string.str_ok, cancelListener);
            alertDialogBuilder.show();
        }
    }

    /**
     * Returns false straight away when error.a is not 0. Otherwise it walks error.e and each
     * getCause() below it, and returns true on the first throwable that is an instance of
     * e.b.b.b.i.m.
     */
    public final boolean isBehindLiveWindow(z error) {
        int type = error.a;
        if (type != 0) {
            return false;
        }
        e.b.b.b.n.e.d(type == 0);
        Throwable sourceError = error.e;
        e.b.b.b.n.e.a(sourceError);
        // The cast throws ClassCastException if the stored throwable is not an IOException. In the
        // listener, that exception is caught and turned into the error toast.
        Throwable cause = (IOException) sourceError;
        while (cause != null) {
            if (cause instanceof e.b.b.b.i.m) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views and the database must be ready before readIntent runs. It shows the progress bar,
        // and loadFavouriteState updates favoriteImage through favouritesDb.
        setContentView(R.layout.activity_player);

        playerView = findViewById(R.id.video_view);
        progressBar = findViewById(R.id.progressBar);
        favouriteButton = findViewById(R.id.flFavourite);
        favoriteImage = findViewById(R.id.imgFavorite);
        seekBarLayout = findViewById(R.id.llSeekBar);
        rewindView = findViewById(R.id.flRewind);
        forwardView = findViewById(R.id.flForward);

        favouritesDb = FavouriteDb.getInstance(this);

        favouriteTracker = new FavouriteTracker(this);

        setupFavouriteClick();

        // Locking to landscape here means the activity may be recreated once on a portrait device.
        // That recreation runs onCreate, and so readIntent, again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        readIntent();
    }

    public void readIntent() {
        // The progress bar stays visible until a state change or an empty-URL path hides it.
        setProgressVisible(true);
        Intent intent = getIntent();
        if (intent.hasExtra("paramChannel")) {
            channel = intent.getParcelableExtra("paramChannel");
        }
        if (intent.hasExtra("paramFrom")) {
            String fromFavouritesStr = intent.getStringExtra("paramFrom");
            if (fromFavouritesStr != null) {
                this.fromFavourites = fromFavouritesStr.equalsIgnoreCase("fromFavourites");
            }
        }
        // Favourite state is loaded only when the extra supplied a channel. Otherwise both flags
        // keep their false defaults.
        if (this.channel != null) {
            loadFavouriteState();
        }
        // May start playback synchronously when the URL is already known, or start a background
        // query.
        resolveStreamUrl(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, so the immersive flags come back after the user leaves and
        // returns.
        this.hideSystemUi();
        // Below N the player is released in onPause and has to be rebuilt here. From N up onStart
        // normally built it already, so the null check avoids preparing twice.
        if (F.a < Build.VERSION_CODES.N || player == null) {
            preparePlayer();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // From N up the player lives from onStart to onStop, so it keeps playing while the
        // activity is visible but paused. Below N it lives from onResume to onPause.
        if (F.a >= Build.VERSION_CODES.N) {
            preparePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (F.a >= Build.VERSION_CODES.N) {
            releasePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (F.a < Build.VERSION_CODES.N) {
            releasePlayer();
        }
    }

    @Override
    public void onClick(View view) {
        // There are three paths. A current favourite is switched to 0. A non-favourite that
        // already has a row is switched back to 1. A channel with no row gets a full row inserted
        // with is_favourite set to 1.
        if (view.getId() == R.id.flFavourite) {
            if (isFavourite) {
                favouritesDb.setFavourite(channel.id, 0);
                isFavourite = false;
            } else {
                if (favouriteSaved) {
                    favouritesDb.setFavourite(channel.id, 1);
                } else {
                    SQLiteDatabase writableDatabase = favouritesDb.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("channel_id", channel.id);
                    values.put("channel_name", channel.name);
                    values.put("channel_url", channel.url);
                    values.put("channel_formate", channel.format);
                    values.put("channel_image", channel.image);
                    values.put("channel_category", channel.getCategory());
                    values.put("is_favourite", 1);
                    // After the insert both flags become true, so the next click takes the update
                    // path instead of inserting a duplicate row.
                    writableDatabase.insert("table_favourite", null, values);
                    writableDatabase.close();
                }
                isFavourite = true;
                favouriteSaved = true;
            }
            // Logs the new state after the change, so the value sent matches what was written.
            favouriteTracker.logFavourite(this.channel.id, channel.name, isFavourite);
            updateFavouriteIcon();
        }
    }

    @SuppressLint("InlinedApi")
    public void hideSystemUi() {
        playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Rewind is hidden when player.c() is true, and forward is visible when it is false. Both use
     * the same condition, so the two buttons are always shown or hidden together.
     */
    public void updateSeekButtons() {
        if (!seekButtonsShown) {
            rewindView.setVisibility(player.c() ? View.GONE : View.VISIBLE);
            forwardView.setVisibility(!player.c() ? View.VISIBLE : View.GONE);
            seekButtonsShown = true;
        }
    }

    /**
     * Sets both flags from the stored status. A channel with no row comes back with exists false,
     * which makes the next favourite click insert a row.
     */
    public void loadFavouriteState() {
        FavouriteStatus favouriteStatus = favouritesDb.getFavouriteStatus(channel.id);
        favouriteSaved = favouriteStatus.exists;
        isFavourite = favouriteStatus.favourite;
        updateFavouriteIcon();
    }

    //PREPARE PLAYER WITH PROVIDED SOURCE URL
    public void preparePlayer() {
        // Stays true for the whole method. It only feeds the audio-focus check near the end.
        boolean usageSupported = true;
        this.setProgressVisible(true);
        // Returns at once when streamUrl is already set. Otherwise it may start a background
        // lookup, or set the URL and prepare in a nested call.
        resolveStreamUrl(this);
        // With no URL the progress bar is hidden and nothing is built.
        if (streamUrl != null && streamUrl.length() > 0) {
            // A released player is null, so each return to the foreground builds a fresh player. A
            // live player is reused, and only its source and position are set again.
            if (player == null) {
                // Cap the video size just below 1280x720
                f trackSelector = new f(this);
                // The builder starts from a copy of the current parameters, so only f and g
                // change.
                f.d parametersBuilder = trackSelector.e.get().f();
                parametersBuilder.f = 1279;
                parametersBuilder.g = 719;
                f.c parameters = parametersBuilder.a();
                // getAndSet stores the new parameters. The invalidation listener is notified with
                // 11 only when they differ from the old ones and a listener is attached.
                if (!trackSelector.e.getAndSet(parameters).equals(parameters)) {
                    p.a invalidationListener = trackSelector.a;
                    if (invalidationListener != null) {
                        ((e.b.b.b.E) invalidationListener).g.a(11);
                    }
                }

                y renderersFactory = new y(this);
                new f(this);
                w loadControl = new w();
                e.b.b.b.m.p bandwidthMeter = e.b.b.b.m.p.a(this);
                Looper looper = F.a();
                e.b.b.b.a.a analyticsCollector = new e.b.b.b.a.a(e.b.b.b.n.f.a);
                e.b.b.b.n.f clock = e.b.b.b.n.f.a;
                e.b.b.b.n.e.d(true);
                e.b.b.b.n.e.d(true);
                // The looper comes from F.a(). The player needs the remaining arguments, made just
                // above, at construction.
                player = new aa(this,
                        renderersFactory,
                        trackSelector,
                        loadControl,
                        bandwidthMeter,
                        analyticsCollector,
                        clock,
                        looper);
            }
            // Reattached on every prepare, because a rebuilt player replaces the previous
            // instance.
            playerView.setPlayer(player);
            Uri uri = Uri.parse(streamUrl);
            r dataSourceFactory = new r(this, "albanian");
            String streamingFormat = channel.format;
            e.b.b.b.i.l mediaSource = null;
            // Matching ignores case, and at most one branch can match. A format outside "dash",
            // "hls", "ss" and "regular" leaves mediaSource null, and the else branch further down
            // only hides the progress bar.
            if (streamingFormat.equalsIgnoreCase("dash")) {
                mediaSource = new DashMediaSource.Factory(dataSourceFactory).a(uri);
            }
            if (streamingFormat.equalsIgnoreCase("hls")) {
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).a(uri);
            }
            if (streamingFormat.equalsIgnoreCase("ss")) {
                mediaSource = new SsMediaSource.Factory(dataSourceFactory).a(uri);
            }
            if (streamingFormat.equalsIgnoreCase("regular")) {
                x.a factory = new x.a(dataSourceFactory, new e.b.b.b.e.f());
                // The "regular" branch builds x directly from fields of the x.a factory, with a
                // new e.b.b.b.e.f passed in as the factory's second argument.
                mediaSource = new x(uri, factory.a, factory.b, factory.e, factory.f, factory.c, factory.g, factory.d);
            }
            if (mediaSource != null) {
                // Register the event listener, once per player
                player.h();
                player.c.h.addIfAbsent(new e.b.b.b.r.a(eventListener));

                // Pause when audio becomes noisy
                player.h();
                // Skipped once H is true, and releasePlayer sets H to true on the player it tears
                // down.
                if (!player.H) {
                    player.n.a(true);
                }

                // Restore play state
                boolean startPlaying = playWhenReady;
                player.h();
                // Applies the saved playWhenReady, together with the value player.o.a returns for
                // it and the current player.E().
                player.a(startPlaying, player.o.a(startPlaying, player.E()));

                // Seek to the saved position
                int windowIndex = resumeWindow;
                long positionMs = resumePosition;
                player.h();
                e.b.b.b.a.a collector = player.m;
                // The analytics event is sent at most once per collector, because the flag is set
                // before the listeners are called.
                if (!collector.d.h) {
                    e.b.b.b.a.b.a eventTime = collector.d();
                    collector.d.h = true;
                    for (e.b.b.b.a.b analyticsListener : collector.a) {
                        analyticsListener.g(eventTime);
                    }
                }
                C playerImpl = player.c;
                ca timeline = playerImpl.t.b;
                // The window index must not be negative and, on a non-empty timeline, must be less
                // than the window count. An empty timeline accepts any non-negative index, which
                // is the case for a new player.
                if (windowIndex < 0 || !timeline.c() && windowIndex >= timeline.b()) {
                    throw new J(timeline, windowIndex, positionMs);
                }
                playerImpl.q = true;
                playerImpl.o++;
                if (playerImpl.G()) {
                    playerImpl.e.obtainMessage(0, 1, -1, playerImpl.t).sendToTarget();
                } else {
                    playerImpl.u = windowIndex;
                    boolean emptyTimeline = timeline.c();
                    // -9223372036854775807L marks an unset time
                    if (emptyTimeline) {
                        // For example, on a new player with an empty timeline and resumePosition
                        // 0, w becomes 0 and v becomes 0.
                        playerImpl.w = positionMs != -9223372036854775807L ? positionMs : 0L;
                        playerImpl.v = 0;
                    } else {
                        // When no position is given, the window's own default (field h of the
                        // window read from the timeline) is used in place of the converted
                        // position.
                        long windowPositionUs = positionMs == -9223372036854775807L
                                ? timeline.a(windowIndex, playerImpl.a, 0L).h
                                : e.b.b.b.t.a(positionMs);
                        Pair periodPosition = timeline.a(playerImpl.a, playerImpl.i, windowIndex, windowPositionUs);
                        playerImpl.w = e.b.b.b.t.b(windowPositionUs);
                        playerImpl.v = timeline.a(periodPosition.first);
                    }
                    e.b.b.b.E internalPlayer = playerImpl.f;
                    long seekPositionUs = e.b.b.b.t.a(positionMs);
                    // The seek goes to the internal player as message 3, with the timeline, window
                    // and position packed together.
                    internalPlayer.g.a(3, new e.b.b.b.E.d(timeline, windowIndex, seekPositionUs)).sendToTarget();
                    playerImpl.a(c.a);
                }

                // Prepare the media source
                player.h();
                e.b.b.b.i.t previousSource = player.A;
                // A source left from an earlier prepare is detached from the analytics collector
                // before the new one is stored.
                if (previousSource != null) {
                    e.b.b.b.a.a previousCollector = player.m;
                    ((e.b.b.b.i.l) previousSource).a(previousCollector);
                    player.m.j();
                }
                player.A = mediaSource;
                Handler eventHandler = player.d;
                e.b.b.b.a.a sourceCollector = player.m;
                // Attaches the player's handler and analytics collector to the new source before
                // the prepare message is sent.
                mediaSource.c.a(eventHandler, sourceCollector);
                boolean currentPlayWhenReady = player.I();
                player.a(currentPlayWhenReady, player.o.a(currentPlayWhenReady, 2));
                C prepareImpl = player.c;
                O playbackInfo = prepareImpl.a(false, false, true, 2);
                prepareImpl.p = true;
                prepareImpl.o++;
                // Sends message 0 carrying the source after the playback info is reset, so the new
                // source starts from a fresh state.
                prepareImpl.f.g.a.obtainMessage(0, 0, 0, mediaSource).sendToTarget();
                prepareImpl.a(playbackInfo, false, 4, 1, false);

                player.c(2);
                if (player != null) {
                    // Apply the audio attributes
                    e.b.b.b.b.l audioAttributes = new e.b.b.b.b.l(3, 0, 1, 1, null);
                    player.h();
                    if (!player.H) {
                        // Only on a change: the attributes are stored, sent as message 3 to each
                        // renderer whose a field is 1, and reported to every analytics listener.
                        if (!F.a(player.y, audioAttributes)) {
                            player.y = audioAttributes;
                            for (W renderer : player.b) {
                                if (((s) renderer).a == 1) {
                                    U message = player.c.a(renderer);
                                    message.a(3);
                                    e.b.b.b.n.e.d(!message.j);
                                    message.e = audioAttributes;
                                    message.d();
                                }
                            }
                            for (e.b.b.b.a.a audioListener : player.g) {
                                e.b.b.b.a.b.a eventTime = audioListener.e();
                                for (e.b.b.b.a.b analyticsListener : audioListener.a) {
                                    analyticsListener.a(eventTime, audioAttributes);
                                }
                            }
                        }
                        q audioFocusManager = player.o;
                        // Compared separately from player.y, so the focus handler can update even
                        // when the player already holds these attributes.
                        if (!F.a(audioFocusManager.d, audioAttributes)) {
                            audioFocusManager.d = audioAttributes;
                            int focusGain;
                            // Several cases fall through. The default case lands in case 3,
                            // giving 0. Case 11 gives 2 only when b is 1 and
                            // otherwise joins the group giving 3. Case 16 gives 4 when F.a is at
                            // least 19, else 2.
                            switch (audioAttributes.d) {
                                case 0:
                                    {
                                        focusGain = 1;
                                        break;
                                    }
                                case 1:
                                case 14:
                                    focusGain = 1;
                                    break;
                                case 2:
                                case 4:
                                    focusGain = 2;
                                    break;
                                default:
                                case 3:
                                    focusGain = 0;
                                    break;
                                case 11:
                                    if (audioAttributes.b == 1) {
                                        focusGain = 2;
                                        break;
                                    }
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10:
                                case 12:
                                case 13:
                                    focusGain = 3;
                                    break;
                                case 16:
                                    if (F.a >= Build.VERSION_CODES.KITKAT) {
                                        focusGain = 4;
                                        break;
                                    }
                                    focusGain = 2;
                                    break;
                            }
                            // The check receives false whenever the chosen gain is neither 0 nor
                            // 1, because usageSupported is always true here.
                            audioFocusManager.f = focusGain;
                            int appliedGain = audioFocusManager.f;
                            e.b.b.b.n.e.a(appliedGain != 1 && appliedGain != 0 ? false : usageSupported,
                                    "Automatic handling of audio focus is only available for USAGE_MEDIA and USAGE_GAME.");
                        }
                        boolean focusPlayWhenReady = player.I();
                        // Play state is applied once more, so the result from player.o.a reflects
                        // the new focus setting.
                        player.a(focusPlayWhenReady, player.o.a(focusPlayWhenReady, player.E()));
                    }
                }
            } else {
                // Reached when the channel format matched none of the four names.
                this.setProgressVisible(false);
            }
        } else {
            this.setProgressVisible(false);
        }
    }

    /**
     * Uses the same player.c() test as the seek buttons and, like them, runs only once per
     * activity instance.
     */
    public void showSeekBar() {
        if (!seekBarShown) {
            seekBarLayout.setVisibility(player.c() ? View.GONE : View.VISIBLE);
            seekBarShown = true;
        }
    }

    public void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setupFavouriteClick() {
        favouriteButton.setOnClickListener(this);
    }

    public void updateFavouriteIcon() {
        // Red only when a row exists and is flagged. A saved but unflagged row shows the white
        // border icon.
        favoriteImage.setImageResource(favouriteSaved && isFavourite ? R.drawable.ic_favorite_red_500_24dp : R.drawable.ic_favorite_border_white_24dp);
    }

    public final void releasePlayer() {
        if (player != null) {
            // The play state, position and window are read before any teardown, because
            // preparePlayer restores from them later.
            playWhenReady = player.I();
            player.h();
            resumePosition = player.c.getCurrentPosition();
            player.h();
            resumeWindow = player.c.L();

            player.h();
            // Each helper object is cleared before the internal player is released, and a() is
            // called on each to apply the cleared state.
            player.n.a(false);
            da wakeLockManager = player.p;
            wakeLockManager.d = false;
            wakeLockManager.a();
            ea wifiLockManager = player.q;
            wifiLockManager.d = false;
            wifiLockManager.a();
            q audioFocusManager = player.o;
            audioFocusManager.c = null;
            audioFocusManager.a();
            player.c.f();
            player.g();
            Surface surface = player.r;
            // The surface is released only when player.s is set, but the reference is dropped
            // either way.
            if (surface != null) {
                if (player.s) {
                    surface.release();
                }
                player.r = null;
            }
            e.b.b.b.i.t mediaSource = player.A;
            if (mediaSource != null) {
                e.b.b.b.a.a collector = player.m;
                ((e.b.b.b.i.l) mediaSource).a(collector);
                player.A = null;
            }
            if (player.G) {
                e.b.b.b.n.x priorityTaskManager = player.F;
                e.b.b.b.n.e.a(priorityTaskManager);
                priorityTaskManager.b(0);
                player.G = false;
            }
            e.b.b.b.m.f bandwidthMeter = player.l;
            e.b.b.b.a.a collector = player.m;
            ((e.b.b.b.m.p) bandwidthMeter).i.a(collector);
            // H is set to true on the player being dropped, and player is then nulled, so the next
            // prepare builds a new instance.
            player.B = Collections.emptyList();
            player.H = true;
            player = null;
        }
    }

    public void fetchStreamUrlById() {
        String parseClassToUse;
        try {
            // The query's class name comes from a decoded string resource. If decoding fails, the
            // progress bar is hidden and no query is sent.
            parseClassToUse = ResourceCipher.decode(getString(R.string.google_login_hash_key_3));
        } catch (Exception e) {
            e.printStackTrace();
            parseClassToUse = null;
        }
        if (parseClassToUse == null) {
            this.setProgressVisible(false);
            return;
        }
        ParseQuery query = new ParseQuery(parseClassToUse);
        query.setCachePolicy(ParseQuery.CachePolicy.NETWORK_ELSE_CACHE);
        String channelId = this.channel.id;
        // Looks up the record whose objectId is this channel's id, trying the network first and
        // then the cache. PlayerChannelLoadCallback receives the first match in the background.
        query.whereEqualTo("objectId", channelId);
        query.getFirstInBackground(new PlayerChannelLoadCallback(this));
    }

    public void fetchTokenFromApi() {
        try {
            // The class name is decoded twice. The query fetches the first record whose prefKey is
            // "paramToken", and PlayerTokenCallback handles it.
            String parseClassToUse = ResourceCipher.decode(ResourceCipher.decode(getString(R.string.google_login_hash_key)));
            ParseQuery query = new ParseQuery(parseClassToUse);
            query.setCachePolicy(ParseQuery.CachePolicy.NETWORK_ELSE_CACHE);
            query.whereEqualTo("prefKey", "paramToken");
            query.getFirstInBackground(new PlayerTokenCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the URL is the channel url with the stored "paramToken" preference
            // appended: url "X" and token "T" give "XT".
            streamUrl = String.format("%s%s", channel.url, StoreHelper.getStringPreference(this, "paramToken"));
            // Prepares only when there is no player or player.e() is false, so a live player is
            // not prepared again.
            if (this.player == null || !this.player.e()) {
                preparePlayer();
            }
        }
    }

    public final void showError() {
        StoreHelper.showToast(this, "There is some error to play the channel at the moment");
    }

    public final void resolveStreamUrl(Context context) {
        // No work is done once a URL exists. A "versionType" value other than "api" or "parse"
        // leaves the URL empty and the progress bar showing.
        if (streamUrl == null || streamUrl.length() <= 0) {
            String versionType = StoreHelper.getStringPreference(context, "versionType");
            if (versionType.equals("api")) {
                fetchTokenFromApi();
            } else {
                if (versionType.equals("parse")) {
                    if (fromFavourites) {
                        fetchStreamUrlById();
                    } else {
                        // Outside the favourites flow the channel's own url is used as it is, with
                        // nothing appended.
                        streamUrl = channel.url;
                        if (this.player == null || !this.player.e()) {
                            preparePlayer();
                        }
                    }
                }
            }
        }
    }

    /**
     * These static pass-throughs read or write fields of a given activity instance, so code
     * outside the class can reach them through a PlayerActivity reference.
     */
    public static Channel getChannel(PlayerActivity from) {
        return from.channel;
    }

    public static FavouriteDb getFavouritesDb(PlayerActivity from) {
        return from.favouritesDb;
    }

    public static FavouriteTracker getFavouriteTracker(PlayerActivity from) {
        return from.favouriteTracker;
    }

    public static aa getPlayer(PlayerActivity from) {
        return from.player;
    }

    /**
     * Returns the value it stores, so a caller can assign and use it in one expression.
     */
    public static String setStreamUrl(PlayerActivity from, String streamUrl) {
        from.streamUrl = streamUrl;
        return streamUrl;
    }

    public static void showErrorFor(PlayerActivity from) {
        from.showError();
    }

    public static String getStreamUrl(PlayerActivity from) {
        return from.streamUrl;
    }

    public static boolean isBehindLiveWindowFor(PlayerActivity from, z error) {
        return from.isBehindLiveWindow(error);
    }
}
