package e.b.b.b;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the ExoPlayer media player: the player core. It keeps the listeners (h), the
 * playback snapshot (t) and the position a seek asks for (u, w), and hands the prepare to E.
 * Playback snapshots come back through the event handler (e), on the main looper, and each is
 * reported to every listener as its playback state. Release drops whatever is still pending.
 */
public final class C extends r implements Handler.Callback {
    public final ca.b a = new ca.b();
    public final Handler e = new Handler(Looper.getMainLooper(), this);
    public final E f = new E(this);
    public final CopyOnWriteArrayList<r.a> h = new CopyOnWriteArrayList<>();
    public final ca.a i = new ca.a();
    /** playWhenReady */
    public boolean k;
    public int o;
    public boolean p;
    public boolean q;
    public O t = new O(new ca(), 1);
    public int u;
    public int v;
    public long w;

    public long getCurrentPosition() {
        // The timeline stays empty, so the position is the one last asked for.
        return w;
    }

    public int L() {
        return u;
    }

    /** Whether an ad plays: never. */
    public boolean G() {
        return false;
    }

    public void f() {
        f.g.a.removeCallbacksAndMessages(null);
        e.removeCallbacksAndMessages(null);
    }

    public U a(W target) {
        return new U();
    }

    /**
     * Keeps only the timeline and the given state, ignoring the reset flags, unlike ExoPlayer.
     */
    public O a(boolean resetPosition, boolean resetState, boolean resetError, int playbackState) {
        return new O(t.b, playbackState);
    }

    public void a(O playbackInfo, boolean positionDiscontinuity, int discontinuityReason, int timelineChangeReason, boolean seekProcessed) {
        t = playbackInfo;
    }

    public void a(c invocation) {
        for (r.a holder : h) {
            invocation.a(holder.a);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every snapshot is reported, even an unchanged one; ExoPlayer reports playWhenReady and
        // state only when either changes.
        a((O) msg.obj, false, 0, 0, false);
        for (r.a holder : h) {
            holder.a.a(k, t.g);
        }
        return true;
    }
}
