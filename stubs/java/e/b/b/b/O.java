package e.b.b.b;

/**
 * Stand-in for the ExoPlayer media player: a snapshot of the playback: its timeline (b) and
 * playback state (g: 1 idle, 2 buffering, 3 ready).
 */
public final class O {
    public final ca b;
    public final int g;

    public O(ca b, int g) {
        this.b = b;
        this.g = g;
    }
}
