/*
 * Carries two booleans, a CallModel and a background url. audience comes first and smallLive last;
 * both are boolean, so the compiler cannot catch a swap.
 */
package com.app.pinealgland.event;

import com.app.pinealgland.model.CallModel;

public class SmallLiveEvent {
    private final boolean audience;
    private final CallModel callModel;
    private final String bgUrl;
    private final boolean smallLive;

    public SmallLiveEvent(boolean audience, CallModel callModel, String bgUrl, boolean smallLive) {
        this.audience = audience;
        this.callModel = callModel;
        this.bgUrl = bgUrl;
        this.smallLive = smallLive;
    }

    public boolean isAudience() {
        return audience;
    }

    public CallModel getCallModel() {
        return callModel;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public boolean isSmallLive() {
        return smallLive;
    }
}
