package e.b.b.b.b;

/**
 * Stand-in for the ExoPlayer media player: audio attributes: content type (b), flags (c), usage
 * (d) and capture policy (e). Equal values are equal attributes.
 */
public final class l {
    public final int b;
    public final int c;
    public final int d;
    public final int e;

    public l(int b, int c, int d, int e, android.media.AudioAttributes audioAttributes) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof l)) {
            return false;
        }
        l attributes = (l) other;
        return b == attributes.b && c == attributes.c && d == attributes.d && e == attributes.e;
    }

    @Override
    public int hashCode() {
        return ((b * 31 + c) * 31 + d) * 31 + e;
    }
}
