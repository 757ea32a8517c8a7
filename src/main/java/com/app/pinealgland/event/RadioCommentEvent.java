/*
 * Carries three final strings in constructor order type, content, extra; the constructor stores
 * them as given, null included.
 */
package com.app.pinealgland.event;

public class RadioCommentEvent {
    private final String type;
    private final String content;
    private final String extra;

    public RadioCommentEvent(String type, String content, String extra) {
        this.type = type;
        this.content = content;
        this.extra = extra;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }
}
