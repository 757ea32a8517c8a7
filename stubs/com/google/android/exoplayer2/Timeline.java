// Stand-in for ExoPlayer r2.0.x (not served at that API; see README).
package com.google.android.exoplayer2;

/**
 * Only a parameter type of {@link ExoPlayer.EventListener#onTimelineChanged}; this stand-in never reports one.
 */
public abstract class Timeline {
}
