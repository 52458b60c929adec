package e.b.b.b;

/**
 * Stand-in for the ExoPlayer media player: time conversions between milliseconds and
 * microseconds. The unset (-9223372036854775807) and end-of-source (Long.MIN_VALUE) markers pass
 * through unchanged.
 */
public final class t {
    public static long a(long ms) {
        return ms == -9223372036854775807L || ms == Long.MIN_VALUE ? ms : ms * 1000;
    }

    public static long b(long us) {
        return us == -9223372036854775807L || us == Long.MIN_VALUE ? us : us / 1000;
    }
}
