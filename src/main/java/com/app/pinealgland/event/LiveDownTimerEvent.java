/*
 * Carries the remaining time in milliseconds as a long, fixed at construction.
 */
package com.app.pinealgland.event;

public class LiveDownTimerEvent {
    private final long millisUntilFinished;

    public LiveDownTimerEvent(long millisUntilFinished) {
        this.millisUntilFinished = millisUntilFinished;
    }

    public long getMillisUntilFinished() {
        return millisUntilFinished;
    }
}
