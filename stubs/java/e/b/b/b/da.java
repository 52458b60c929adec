package e.b.b.b;

/**
 * Stand-in for the ExoPlayer media player: the wake lock manager. No device lock is taken, so a()
 * has nothing to update.
 */
public final class da {
    public boolean d;

    public void a() {}
}
