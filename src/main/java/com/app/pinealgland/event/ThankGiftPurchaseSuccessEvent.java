/*
 * Carries the purchased GiftBean, held by the reference passed in.
 */
package com.app.pinealgland.event;

import com.app.pinealgland.data.entity.GiftBean;

public class ThankGiftPurchaseSuccessEvent {
    private final GiftBean gift;

    public ThankGiftPurchaseSuccessEvent(GiftBean gift) {
        this.gift = gift;
    }

    public GiftBean getGift() {
        return gift;
    }
}
