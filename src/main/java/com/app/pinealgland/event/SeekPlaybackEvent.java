/*
 * Carries a single int progress, fixed at construction.
 */
package com.app.pinealgland.event;

public class SeekPlaybackEvent {
    private final int progress;

    public SeekPlaybackEvent(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
