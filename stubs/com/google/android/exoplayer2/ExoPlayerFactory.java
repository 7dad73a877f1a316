/*
 * Stand-in for ExoPlayer's old ExoPlayerFactory, which no served ExoPlayer version holds:
 * newSimpleInstance(context) hands on to the served ExoPlayer 2.14.2 builder.
 */
package com.google.android.exoplayer2;

import android.content.Context;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context) {
        return new SimpleExoPlayer.Builder(context).build();
    }
}
