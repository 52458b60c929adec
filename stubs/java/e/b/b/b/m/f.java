package e.b.b.b.m;

/**
 * Stand-in for the ExoPlayer media player: a bandwidth meter.
 */
public interface f {}
