/*
 * Carries one int progress, like SeekPlaybackEvent, but as a separate type.
 */
package com.app.pinealgland.event;

public class SeekBarProgressEvent {
    private final int progress;

    public SeekBarProgressEvent(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
