package e.b.b.b;

import android.content.Context;

/**
 * Stand-in for the ExoPlayer media player: the renderers factory, giving a video and an audio
 * renderer that render nothing.
 */
public class y {
    /**
     * The context is not kept.
     */
    public y(Context context) {}

    public W[] a() {
        return new W[] {new s(2), new s(1)};
    }
}
