package e.b.b.b.k;

/**
 * Stand-in for the ExoPlayer media player: the selected tracks.
 */
public final class m {}
