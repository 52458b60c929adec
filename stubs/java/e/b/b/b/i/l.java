package e.b.b.b.i;

import e.b.b.b.a.a;
import e.b.b.b.n.k;

/**
 * Stand-in for the ExoPlayer media player: the common base of the media sources, with the
 * listeners of its events (c). The stand-in loads no media, so it sends no events.
 */
public abstract class l implements t {
    public final k<a> c = new k<>();

    public final void a(a listener) {
        c.a(listener);
    }
}
