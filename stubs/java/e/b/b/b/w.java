package e.b.b.b;

/**
 * Stand-in for the ExoPlayer media player: the load control. The stand-in loads no media.
 */
public class w {}
