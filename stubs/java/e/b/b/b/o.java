package e.b.b.b;

/**
 * Stand-in for the ExoPlayer media player: the manager that pauses when audio becomes noisy. No
 * device is watched, so enabling it does nothing.
 */
public final class o {
    public void a(boolean enabled) {}
}
