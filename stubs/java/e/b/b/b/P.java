package e.b.b.b;

/**
 * Stand-in for the ExoPlayer media player: playback parameters.
 */
public final class P {}
