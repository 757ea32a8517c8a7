// Stand-in for ExoPlayer r2.0.x (not served at that API; see README).
package com.google.android.exoplayer2.trackselection;

/**
 * MediaPlayer selects the tracks itself in this stand-in, so no selection is ever reported to a listener.
 */
public abstract class TrackSelector<T> {

    public interface EventListener<T> {

        void onTrackSelectionsChanged(TrackSelections<? extends T> trackSelections);
    }

    public final void addListener(EventListener<? super T> listener) {
    }
}
