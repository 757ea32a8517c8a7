// Stand-in for ExoPlayer r2.0.x (not served at that API; see README).
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays a media source's uri with one android.media.MediaPlayer and reports its states to the listeners.
 * Callbacks come on the thread that created it (the main thread in the app).
 */
public class SimpleExoPlayer implements ExoPlayer {

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean playWhenReady;
    private boolean prepared;
    private long pendingSeekMs = -1;

    SimpleExoPlayer(Context context) {
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (pendingSeekMs >= 0) {
                mp.seekTo((int) pendingSeekMs);
                pendingSeekMs = -1;
            }
            if (playWhenReady) {
                mp.start();
            }
            notifyState(STATE_READY);
        });
        mediaPlayer.setOnCompletionListener(mp -> notifyState(STATE_ENDED));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            prepared = false;
            notifyError(new ExoPlaybackException("MediaPlayer error " + what + "/" + extra, null));
            return true;
        });
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    /**
     * Changes no state callback here, unlike ExoPlayer, which reports onPlayerStateChanged to
     * every listener when playWhenReady changes.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (prepared) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
        }
    }

    public void prepare(MediaSource mediaSource) {
        prepared = false;
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(mediaSource.getUri().toString());
        } catch (IOException e) {
            notifyError(new ExoPlaybackException(e.getMessage(), e));
            return;
        }
        mediaPlayer.prepareAsync();
        notifyState(STATE_BUFFERING);
    }

    public void seekTo(long positionMs) {
        if (prepared) {
            mediaPlayer.seekTo((int) positionMs);
        } else {
            pendingSeekMs = positionMs;
        }
    }

    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * Gives 0 while unprepared, where ExoPlayer gives C.TIME_UNSET for an unknown duration.
     */
    public long getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public void release() {
        prepared = false;
        listeners.clear();
        mediaPlayer.release();
    }

    private void notifyState(int state) {
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    private void notifyError(ExoPlaybackException error) {
        for (EventListener listener : listeners) {
            listener.onPlayerError(error);
        }
    }
}
