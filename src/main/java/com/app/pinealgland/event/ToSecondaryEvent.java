/*
 * An immutable event that carries a room id, a log id and two flags, audience and forceNew. All
 * four are set once in the constructor and read back through getters. There are no setters, so a
 * posted instance keeps its values.
 */
package com.app.pinealgland.event;

public class ToSecondaryEvent {
    private final boolean audience;
    private final String roomId;
    private final String logId;
    private final boolean forceNew;

    public ToSecondaryEvent(boolean audience, String roomId, String logId, boolean forceNew) {
        this.audience = audience;
        this.roomId = roomId;
        this.logId = logId;
        this.forceNew = forceNew;
    }

    public boolean isAudience() {
        return audience;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getLogId() {
        return logId;
    }

    public boolean isForceNew() {
        return forceNew;
    }
}
