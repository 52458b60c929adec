package com.google.android.exoplayer2.source.smoothstreaming;

import android.net.Uri;

import e.b.b.b.i.l;
import e.b.b.b.m.r;

/**
 * Stand-in for the ExoPlayer media player: the SmoothStreaming media source and its factory. The stand-in
 * loads no media.
 */
public final class SsMediaSource extends l {

    public static final class Factory {
        public Factory(r dataSourceFactory) {}

        /**
         * The URI is ignored; ExoPlayer's factory reads it.
         */
        public SsMediaSource a(Uri uri) {
            return new SsMediaSource();
        }
    }
}
