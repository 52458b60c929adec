package e.b.b.b.k;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the ExoPlayer media player: the default track selector and its parameters (c),
 * built through d: the largest video width (f) and height (g). The stand-in selects no tracks.
 */
public class f extends p {
    public final AtomicReference<c> e = new AtomicReference<>(new c(Integer.MAX_VALUE, Integer.MAX_VALUE));

    public f(Context context) {}

    public static final class c {
        public final int f;
        public final int g;

        public c(int f, int g) {
            this.f = f;
            this.g = g;
        }

        public d f() {
            return new d(this);
        }

        /**
         * Compares only the two sizes; ExoPlayer's parameters compare every setting.
         */
        @Override
        public boolean equals(Object other) {
            return other instanceof c && f == ((c) other).f && g == ((c) other).g;
        }

        @Override
        public int hashCode() {
            return f * 31 + g;
        }
    }

    public static final class d {
        public int f;
        public int g;

        public d(c parameters) {
            this.f = parameters.f;
            this.g = parameters.g;
        }

        public c a() {
            return new c(f, g);
        }
    }
}
