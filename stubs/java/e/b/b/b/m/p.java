package e.b.b.b.m;

import android.content.Context;

import e.b.b.b.a.a;
import e.b.b.b.n.k;

/**
 * Stand-in for the ExoPlayer media player: the default bandwidth meter, with the listeners of its
 * events (i). The stand-in measures nothing.
 */
public final class p implements f {
    public final k<a> i = new k<>();

    public static p a(Context context) {
        return new p();
    }
}
