package com.app.pinealgland.ui.songYu.radio;

import com.app.pinealgland.event.ToSecondaryEvent;

/**
 * Gets the taps of the radio list rows that open a room the signed-in user is not part of.
 */
public interface RadioEventListener {

    void onClick(ToSecondaryEvent event);
}
