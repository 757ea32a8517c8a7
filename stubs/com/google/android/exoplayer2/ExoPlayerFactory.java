// Stand-in for ExoPlayer r2.0.x (not served at that API; see README).
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector<?> trackSelector,
                                                    DefaultLoadControl loadControl, Object drmSessionManager,
                                                    boolean preferExtensionDecoders) {
        // Only the context reaches the player here, and the track selector, load control, DRM
        // session manager and extension-decoder flag are ignored, unlike ExoPlayer, which builds
        // the player from them.
        return new SimpleExoPlayer(context);
    }
}
