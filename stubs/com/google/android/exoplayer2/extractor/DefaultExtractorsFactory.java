// Stand-in for ExoPlayer r2.0.x (not served at that API; see README).
package com.google.android.exoplayer2.extractor;

/**
 * MediaPlayer picks the container itself, so this factory only has to exist.
 */
public final class DefaultExtractorsFactory {

    public DefaultExtractorsFactory() {
    }
}
