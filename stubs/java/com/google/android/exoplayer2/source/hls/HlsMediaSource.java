package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import e.b.b.b.i.l;
import e.b.b.b.m.r;

/**
 * Stand-in for the ExoPlayer media player: the HLS media source and its factory. The stand-in
 * loads no media.
 */
public final class HlsMediaSource extends l {

    public static final class Factory {
        public Factory(r dataSourceFactory) {}

        /**
         * The URI is ignored; ExoPlayer's factory reads it.
         */
        public HlsMediaSource a(Uri uri) {
            return new HlsMediaSource();
        }
    }
}
