package e.b.b.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for the ExoPlayer media player: the player the activity builds, holding its core (c),
 * renderers (b), managers and current media source (A). It plays nothing: after a prepare it
 * reports buffering and then ready (see E and C). No renderer or device is rebuilt.
 */
public class aa extends r {
    public final W[] b;
    public final C c = new C();
    public final Handler d = new Handler(Looper.getMainLooper());
    public final CopyOnWriteArraySet<e.b.b.b.a.a> g = new CopyOnWriteArraySet<>();
    public final e.b.b.b.m.f l;
    public final e.b.b.b.a.a m;
    public final o n = new o();
    public final q o = new q(this);
    public final da p = new da();
    public final ea q = new ea();
    public Surface r;
    public boolean s;
    public e.b.b.b.b.l y;
    public e.b.b.b.i.t A;
    public List<Object> B = Collections.emptyList();
    public e.b.b.b.n.x F;
    public boolean G;
    public boolean H;

    /**
     * Only the renderers, bandwidth meter and analytics collector are kept; the track selector,
     * load control, clock and looper are ignored, unlike ExoPlayer.
     */
    public aa(Context context, y renderersFactory, e.b.b.b.k.p trackSelector, w loadControl, e.b.b.b.m.f bandwidthMeter, e.b.b.b.a.a analyticsCollector, e.b.b.b.n.f clock, Looper looper) {
        this.b = renderersFactory.a();
        this.l = bandwidthMeter;
        this.m = analyticsCollector;
        g.add(analyticsCollector);
    }

    /** Checks the calling thread; the stand-in is used on the main thread only. */
    public void h() {}

    public boolean I() {
        return c.k;
    }

    public int E() {
        return c.t.g;
    }

    /** Sets playWhenReady, unless the audio focus command is -1 (do not play). */
    public void a(boolean playWhenReady, int playerCommand) {
        // Listeners are not told of the change, unlike ExoPlayer.
        c.k = playWhenReady && playerCommand != -1;
    }

    /** Whether the current window is dynamic (live): the timeline stays empty, so never. */
    public boolean c() {
        return false;
    }

    /** Sets the video scaling mode; there is no video renderer to apply it to. */
    public void c(int mode) {}

    /** Whether it is playing: ready and set to play. */
    public boolean e() {
        return E() == 3 && I();
    }

    /** Removes the surface callbacks; no surface is used. */
    public void g() {}
}
