/*
 * Holds two booleans, hideWindow then audience; a swapped call still compiles.
 */
package com.app.pinealgland.event;

public class SmallLiveStateEvent {
    private final boolean hideWindow;
    private final boolean audience;

    public SmallLiveStateEvent(boolean hideWindow, boolean audience) {
        this.hideWindow = hideWindow;
        this.audience = audience;
    }

    public boolean isHideWindow() {
        return hideWindow;
    }

    public boolean isAudience() {
        return audience;
    }
}
