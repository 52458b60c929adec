package e.b.b.b.i;

import android.net.Uri;

import e.b.b.b.e.f;
import e.b.b.b.m.r;

/**
 * Stand-in for the ExoPlayer media player: the media source of a plain ("regular") stream and its
 * factory (a), whose settings keep their default values.
 */
public final class x extends l {
    /**
     * Every argument is ignored; ExoPlayer's source keeps them to load the stream.
     */
    public x(Uri uri, r dataSourceFactory, f extractorsFactory, Object drmSessionManager, Object loadErrorHandlingPolicy, String customCacheKey, int continueLoadingCheckIntervalBytes, Object tag) {}

    public static final class a {
        public final r a;
        public final f b;
        public String c;
        public Object d;
        public Object e;
        public Object f;
        public int g = 1024 * 1024;

        public a(r dataSourceFactory, f extractorsFactory) {
            this.a = dataSourceFactory;
            this.b = extractorsFactory;
        }
    }
}
