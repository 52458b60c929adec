package e.b.b.b;

/**
 * Stand-in for the ExoPlayer media player: a message to a renderer, with its payload (e) and
 * whether it was sent (j). No renderer is rebuilt, so a sent message is only marked sent.
 */
public final class U {
    public Object e;
    public boolean j;

    /**
     * The type is ignored; ExoPlayer's setType stores it.
     */
    public U a(int type) {
        return this;
    }

    public U d() {
        j = true;
        return this;
    }
}
