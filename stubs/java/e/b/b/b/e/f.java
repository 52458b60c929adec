package e.b.b.b.e;

/**
 * Stand-in for the ExoPlayer media player: the extractors factory. The stand-in reads no media.
 */
public final class f {}
