// Stand-in for ExoPlayer r2.0.x (not served at that API): only the members RadioListenerFragment and
// SpecialDetailsActivity.buildDataSourceFactory use. The player hands on to android.media.MediaPlayer.
package com.google.android.exoplayer2.source;

/**
 * Load events of the adaptive (DASH, SmoothStreaming, HLS) sources; the stand-in reports none.
 */
public interface AdaptiveMediaSourceEventListener {
}
