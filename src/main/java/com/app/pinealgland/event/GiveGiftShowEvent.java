/*
 * Immutable event holding one type string set at construction.
 */
package com.app.pinealgland.event;

public class GiveGiftShowEvent {
    private final String type;

    public GiveGiftShowEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
