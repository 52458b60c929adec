/*
 * Checks arguments, non-null references and state, throwing IllegalArgumentException,
 * NullPointerException or IllegalStateException on failure.
 */
package e.b.b.b.n;

/**
 * Stand-in for the ExoPlayer media player: assertions.
 */
public final class e {
    public static void a(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static void d(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
