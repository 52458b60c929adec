package e.b.b.b.n;

/**
 * Stand-in for the ExoPlayer media player: the priority task manager. No task waits on it, so
 * removing a priority has nothing to wake.
 */
public final class x {
    public void b(int priority) {}
}
