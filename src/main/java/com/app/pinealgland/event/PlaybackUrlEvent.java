/*
 * Immutable event carrying a single url string.
 */
package com.app.pinealgland.event;

public class PlaybackUrlEvent {
    private final String url;

    public PlaybackUrlEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
