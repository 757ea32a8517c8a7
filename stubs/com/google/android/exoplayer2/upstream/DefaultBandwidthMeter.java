// Stand-in for ExoPlayer r2.0.x (not served at that API; see README).
package com.google.android.exoplayer2.upstream;

/**
 * Measures nothing in the stand-in: MediaPlayer reads the media itself.
 */
public final class DefaultBandwidthMeter {

    public DefaultBandwidthMeter() {
    }
}
