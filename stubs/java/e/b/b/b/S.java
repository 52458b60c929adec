package e.b.b.b;

import e.b.b.b.i.G;
import e.b.b.b.k.m;

/**
 * Stand-in for the ExoPlayer media player: the player interface and its event listener (b). No
 * renderer or device is rebuilt; the stand-in reports playback states only.
 */
public interface S {

    interface b {
        void a();

        void a(int i);

        @Deprecated
        void a(ca timeline, Object manifest, int i);

        void a(G trackGroups, m selections);

        void a(boolean value);

        /** The playback state: 2 buffering, 3 ready. */
        void a(boolean playWhenReady, int i);

        void b(int i);

        void b(boolean value);

        void c(int i);

        void c(boolean value);

        void a(z error);

        void a(P parameters);

        void a(ca timeline, int i);
    }
}
