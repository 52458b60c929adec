package e.b.b.b;

/**
 * Stand-in for the ExoPlayer media player: the common base of the players, with the holder (a)
 * in which a listener is registered.
 */
public abstract class r implements S {

    public static final class a {
        public final S.b a;

        public a(S.b listener) {
            this.a = listener;
        }

        /** Holders of the same listener are equal, so addIfAbsent registers a listener once. */
        @Override
        public boolean equals(Object other) {
            return other instanceof a && this.a.equals(((a) other).a);
        }

        @Override
        public int hashCode() {
            return this.a.hashCode();
        }
    }
}
