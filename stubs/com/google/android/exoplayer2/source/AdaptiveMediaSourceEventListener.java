// Stand-in for ExoPlayer r2.0.x (not served at that API; see README).
package com.google.android.exoplayer2.source;

/**
 * Load events of the adaptive (DASH, SmoothStreaming, HLS) sources; the stand-in reports none.
 */
public interface AdaptiveMediaSourceEventListener {
}
