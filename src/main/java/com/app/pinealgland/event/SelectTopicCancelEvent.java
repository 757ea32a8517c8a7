/*
 * Immutable event carrying the reason string given at construction.
 */
package com.app.pinealgland.event;

public class SelectTopicCancelEvent {
    private final String reason;

    public SelectTopicCancelEvent(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
