package e.b.b.b.a;

import e.b.b.b.b.l;

/**
 * Stand-in for the ExoPlayer media player: an analytics listener and the event time (a) it is
 * given.
 */
public interface b {
    void a(a eventTime, l audioAttributes);

    void g(a eventTime);

    final class a {}
}
