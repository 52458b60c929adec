package e.b.b.b;

/**
 * Stand-in for the ExoPlayer media player: thrown for a seek to a window the timeline does not
 * have.
 */
public final class J extends IllegalStateException {
    /**
     * The arguments are not stored, unlike ExoPlayer's.
     */
    public J(ca timeline, int windowIndex, long positionMs) {}
}
