package e.b.b.b;

/**
 * Stand-in for the ExoPlayer media player: a renderer of one track type (a: 1 audio, 2 video). It
 * renders nothing.
 */
public class s implements W {
    public final int a;

    public s(int a) {
        this.a = a;
    }
}
