package e.b.b.b.i;

import java.io.IOException;

/**
 * Stand-in for the ExoPlayer media player: the error of a live stream read behind its live
 * window, which a fresh prepare recovers from.
 */
public final class m extends IOException {}
