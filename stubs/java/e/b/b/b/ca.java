package e.b.b.b;

import android.util.Pair;

/**
 * Stand-in for the ExoPlayer media player: the timeline. The stand-in loads no media, so its
 * timeline stays empty: it has no window or period to look up.
 */
public class ca {
    public boolean c() {
        return true;
    }

    public int b() {
        return 0;
    }

    public b a(int windowIndex, b window, long defaultPositionProjectionUs) {
        throw new IndexOutOfBoundsException();
    }

    public Pair<Object, Long> a(b window, a period, int windowIndex, long windowPositionUs) {
        throw new IndexOutOfBoundsException();
    }

    public int a(Object uid) {
        return -1;
    }

    /** A period. */
    public static final class a {}

    /** A window; h is its default position in microseconds. */
    public static final class b {
        public long h;
    }
}
