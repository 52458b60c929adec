package e.b.b.b.m;

import android.content.Context;

/**
 * Stand-in for the ExoPlayer media player: the default data source factory. The stand-in opens no
 * data.
 */
public final class r {
    public r(Context context, String userAgent) {}
}
