package e.b.b.b;

/**
 * Stand-in for the ExoPlayer media player: the Wi-Fi lock manager. No device lock is taken, so
 * a() has nothing to update.
 */
public final class ea {
    public boolean d;

    public void a() {}
}
