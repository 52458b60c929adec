package e.b.b.b.n;

import android.os.Build;
import android.os.Looper;

/**
 * Stand-in for the ExoPlayer media player: utilities: the SDK level (a), the looper of the
 * calling thread or else the main one, and null-safe equality.
 */
public final class F {
    /**
     * Plain SDK_INT; ExoPlayer's counts O previews as 26.
     */
    public static final int a = Build.VERSION.SDK_INT;

    public static Looper a() {
        Looper looper = Looper.myLooper();
        return looper != null ? looper : Looper.getMainLooper();
    }

    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
