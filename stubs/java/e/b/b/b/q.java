package e.b.b.b;

import e.b.b.b.b.l;

/**
 * Stand-in for the ExoPlayer media player: the audio focus manager, with its player (c), audio
 * attributes (d) and focus gain (f). No device focus is asked for, so focus counts as granted.
 */
public final class q {
    public aa c;
    public l d;
    public int f;

    public q(aa player) {
        this.c = player;
    }

    public void a() {}

    /** Returns the player command: 1 play when ready, -1 do not play. */
    public int a(boolean playWhenReady, int playbackState) {
        // The playback state is ignored here.
        return playWhenReady ? 1 : -1;
    }
}
