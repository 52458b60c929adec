package e.b.b.b.n;

/**
 * Stand-in for the ExoPlayer media player: the clock, with its default (a).
 */
public final class f {
    public static final f a = new f();
}
