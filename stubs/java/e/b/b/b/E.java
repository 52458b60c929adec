package e.b.b.b;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import e.b.b.b.k.p;
import e.b.b.b.n.B;

/**
 * Stand-in for the ExoPlayer media player: the playback side, taking messages through g on the
 * main looper. On the prepare message (0) it reports buffering (2) and then ready (3) to the
 * player core through its event handler. Other messages (3 seek, 11 new track selection) need
 * nothing here, as no media is loaded.
 */
public class E implements Handler.Callback, p.a {
    public final B g;
    private final C player;

    public E(C player) {
        this.player = player;
        // Runs on the main looper, not on a separate playback thread as in ExoPlayer.
        this.g = new B(new Handler(Looper.getMainLooper(), this));
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            player.e.obtainMessage(0, new O(player.t.b, 2)).sendToTarget();
            player.e.obtainMessage(0, new O(player.t.b, 3)).sendToTarget();
        }
        return true;
    }

    /** A seek position: a window of a timeline and a position in it. */
    public static final class d {
        public d(ca timeline, int windowIndex, long positionUs) {}
    }
}
