/*
 * Holds one comment-list row in fields set only by the constructor; there are no setters. Only
 * uid, message, type, username, isEncourage and timeNode have getters here.
 */
package com.app.pinealgland.data.entity;

/**
 * One row of a room's comment list (a comment, a gift or a local tip).
 */
public class AudienceRadioMessage {
    private String uid;
    private String message;
    private String type;
    /**
     * The only non-String field; it has no getter here.
     */
    private long time;
    private String username;
    private String level;
    private String giftId;
    private String giftNum;
    private String giftMavin;
    private String giftTitle;
    private String giftPrice;
    private String isEncourage;
    private String timeNode;

    /**
     * Argument order follows field order, and AdminRadioMessage depends on it, passing type "0"
     * third and isEncourage "0" twelfth.
     */
    public AudienceRadioMessage(String uid, String message, String type, long time, String username, String level,
                                String giftId, String giftNum, String giftMavin, String giftTitle, String giftPrice,
                                String isEncourage, String timeNode) {
        this.uid = uid;
        this.message = message;
        this.type = type;
        this.time = time;
        this.username = username;
        this.level = level;
        this.giftId = giftId;
        this.giftNum = giftNum;
        this.giftMavin = giftMavin;
        this.giftTitle = giftTitle;
        this.giftPrice = giftPrice;
        this.isEncourage = isEncourage;
        this.timeNode = timeNode;
    }

    public String getUid() {
        return uid;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public String getIsEncourage() {
        return isEncourage;
    }

    public String getTimeNode() {
        return timeNode;
    }
}
