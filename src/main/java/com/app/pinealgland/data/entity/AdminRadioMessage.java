package com.app.pinealgland.data.entity;

/**
 * A notice from the room itself (count-down, the talker's reason), shown as a plain row of the comment list.
 */
public class AdminRadioMessage extends AudienceRadioMessage {

    public AdminRadioMessage(String message, long time) {
        super("", message, "0", time, "", "", "", "", "", "", "", "0", "");
    }
}
