package e.b.b.b.a;

import e.b.b.b.n.f;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for the ExoPlayer media player: the analytics collector, with its listeners (a) and
 * seek tracking (d). The stand-in loads no media periods, so it has none to release.
 */
public class a {
    public final CopyOnWriteArraySet<b> a = new CopyOnWriteArraySet<>();
    public final c d = new c();

    public a(f clock) {}

    /**
     * An empty event time; ExoPlayer's holds the timeline and position.
     */
    public b.a d() {
        return new b.a();
    }

    public b.a e() {
        return new b.a();
    }

    /** Resets for a new media source: there are no media periods to release. */
    public void j() {}

    /** Seek tracking: h is set while a seek is in progress. */
    public static final class c {
        public boolean h;
    }
}
