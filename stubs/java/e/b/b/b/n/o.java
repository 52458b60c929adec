package e.b.b.b.n;

/**
 * Stand-in for the ExoPlayer media player: the log, with its level (a: 0 logs everything).
 */
public final class o {
    public static int a = 0;
}
