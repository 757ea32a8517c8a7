/*
 * Wraps one AudienceRadioMessage row, possibly an AdminRadioMessage, since that class extends it.
 */
package com.app.pinealgland.event;

import com.app.pinealgland.data.entity.AudienceRadioMessage;

public class MessageEvent {
    private final AudienceRadioMessage comment;

    public MessageEvent(AudienceRadioMessage comment) {
        this.comment = comment;
    }

    public AudienceRadioMessage getComment() {
        return comment;
    }
}
