/*
 * Pairs a BaseRadioLiveActivity.CHARACTER value with an int seconds count; both are final, set
 * once in the constructor.
 */
package com.app.pinealgland.event;

import com.app.pinealgland.ui.songYu.radio.view.BaseRadioLiveActivity;

public class RadioCharacterTimeEvent {
    private final BaseRadioLiveActivity.CHARACTER character;
    private final int seconds;

    public RadioCharacterTimeEvent(BaseRadioLiveActivity.CHARACTER character, int seconds) {
        this.character = character;
        this.seconds = seconds;
    }

    public BaseRadioLiveActivity.CHARACTER getCharacter() {
        return character;
    }

    public int getSeconds() {
        return seconds;
    }
}
