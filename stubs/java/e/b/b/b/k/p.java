package e.b.b.b.k;

/**
 * Stand-in for the ExoPlayer media player: the track selector, with the listener (a) told when
 * its selection becomes invalid; none is set in the stand-in.
 */
public abstract class p {
    public a a;

    public interface a {}
}
