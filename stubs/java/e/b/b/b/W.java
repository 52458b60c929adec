package e.b.b.b;

/**
 * Stand-in for the ExoPlayer media player: a renderer. No renderer is rebuilt.
 */
public interface W {}
