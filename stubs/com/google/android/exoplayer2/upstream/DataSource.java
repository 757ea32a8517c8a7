// Stand-in for ExoPlayer r2.0.x (not served at that API; see README).
package com.google.android.exoplayer2.upstream;

/**
 * MediaPlayer reads the media itself; a data source factory is only handed around.
 */
public interface DataSource {

    interface Factory {
    }
}
