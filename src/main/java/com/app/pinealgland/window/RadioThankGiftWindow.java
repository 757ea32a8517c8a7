/*
 * GiftWindow variant for the radio thank gift: it passes the thank-gift title to GiftWindow and,
 * once a gift is paid, announces it on the default EventBus.
 */
package com.app.pinealgland.window;

import android.app.Activity;

import com.app.pinealgland.R;
import com.app.pinealgland.data.entity.GiftBean;
import com.app.pinealgland.event.ThankGiftEvent;
import com.app.pinealgland.event.ThankGiftPurchaseSuccessEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * A thank gift from one of the two who talk to the other.
 */
public class RadioThankGiftWindow extends GiftWindow {

    public RadioThankGiftWindow(Activity activity, String uid, String roomInfoJson, String logId) {
        super(activity, uid, roomInfoJson, logId, R.string.radio_thank_gift_title);
    }

    @Override
    protected void onPaid(GiftBean gift) {
        // Posted in this order: the paid gift first, then a bare thank event.
        EventBus.getDefault().post(new ThankGiftPurchaseSuccessEvent(gift));
        EventBus.getDefault().post(new ThankGiftEvent());
    }
}
