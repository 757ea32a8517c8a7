// Stand-in for ExoPlayer r2.0.x (not served at that API; see README).
package com.google.android.exoplayer2.trackselection;

public final class TrackSelections<T> {

    public final T info;

    public TrackSelections(T info) {
        this.info = info;
    }
}
