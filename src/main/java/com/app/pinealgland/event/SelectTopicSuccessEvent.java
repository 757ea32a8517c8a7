/*
 * Carries topicId, reason and topicType as Strings. The constructor order is id, reason, type, so
 * swapping the last two still compiles.
 */
package com.app.pinealgland.event;

public class SelectTopicSuccessEvent {
    private final String topicId;
    private final String reason;
    private final String topicType;

    public SelectTopicSuccessEvent(String topicId, String reason, String topicType) {
        this.topicId = topicId;
        this.reason = reason;
        this.topicType = topicType;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getReason() {
        return reason;
    }

    public String getTopicType() {
        return topicType;
    }
}
