package e.b.b.b.i;

/**
 * Stand-in for the ExoPlayer media player: the track groups of a source.
 */
public final class G {}
