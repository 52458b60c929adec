package e.b.b.b;

import e.b.b.b.i.G;
import e.b.b.b.k.m;

/**
 * Stand-in for the ExoPlayer media player: the default bodies of the listener methods of S.b,
 * which do nothing.
 */
public final class T {
    public static void a(S.b listener) {}

    public static void a(S.b listener, int i) {}

    public static void a(S.b listener, ca timeline, Object manifest, int i) {}

    public static void a(S.b listener, G trackGroups, m selections) {}

    public static void a(S.b listener, boolean value) {}

    public static void b(S.b listener, boolean value) {}

    public static void c(S.b listener, boolean value) {}

    public static void b(S.b listener, int i) {}

    public static void c(S.b listener, int i) {}

    public static void a(S.b listener, P parameters) {}

    public static void a(S.b listener, ca timeline, int i) {}
}
