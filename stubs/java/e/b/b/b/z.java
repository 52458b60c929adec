package e.b.b.b;

/**
 * Stand-in for the ExoPlayer media player: a playback error of type a (0: the media source
 * failed) caused by e. The stand-in itself reports none.
 */
public final class z extends Exception {
    public final int a;
    public final Throwable e;

    public z(int a, Throwable e) {
        super(e);
        this.a = a;
        this.e = e;
    }
}
