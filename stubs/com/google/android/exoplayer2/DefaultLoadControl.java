// Stand-in for ExoPlayer r2.0.x (not served at that API; see README).
package com.google.android.exoplayer2;

/**
 * Buffering is MediaPlayer's own in this stand-in, so the load control only has to exist.
 */
public final class DefaultLoadControl {

    public DefaultLoadControl() {
    }
}
