package e.b.b.b;

/**
 * Stand-in for the ExoPlayer media player: the notice a seek hands to the listeners, a position
 * discontinuity with reason 1 (seek).
 */
public final class c {
    public static final c a = new c();

    public void a(S.b listener) {
        listener.a(1);
    }
}
