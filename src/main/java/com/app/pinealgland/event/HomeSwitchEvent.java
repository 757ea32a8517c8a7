/*
 * Carries a tab index and a back flag. MainActivity's onHomeSwitch reads only the index: 1 means
 * radio, anything else topics.
 */
package com.app.pinealgland.event;

public class HomeSwitchEvent {
    private final boolean back;
    private final int index;

    public HomeSwitchEvent(boolean back, int index) {
        this.back = back;
        this.index = index;
    }

    public boolean isBack() {
        return back;
    }

    public int getIndex() {
        return index;
    }
}
