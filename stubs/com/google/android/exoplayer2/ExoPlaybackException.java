// Stand-in for ExoPlayer r2.0.x (not served at that API; see README).
package com.google.android.exoplayer2;

/**
 * An error of the underlying MediaPlayer, handed to {@link ExoPlayer.EventListener#onPlayerError}.
 */
public final class ExoPlaybackException extends Exception {

    ExoPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
