package e.b.b.b.i;

/**
 * Stand-in for the ExoPlayer media player: a media source.
 */
public interface t {}
