/*
 * Gift window for the radio room, titled with radio_gift_title. A paid gift posts a purchase event
 * and then a gift list request on the default EventBus.
 */
package com.app.pinealgland.window;

import android.app.Activity;

import com.app.pinealgland.R;
import com.app.pinealgland.data.entity.GiftBean;
import com.app.pinealgland.event.GiftListRequestEvent;
import com.app.pinealgland.event.GiftPurchaseSuccessEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The audience's gifts to the room's listener.
 */
public class ChatGiftWindow extends GiftWindow {

    public ChatGiftWindow(Activity activity, String uid, String roomInfoJson, String logId) {
        super(activity, uid, roomInfoJson, logId, R.string.radio_gift_title);
    }

    /**
     * Called after the window is dismissed; neither posted event carries the gift.
     */
    @Override
    protected void onPaid(GiftBean gift) {
        EventBus.getDefault().post(new GiftPurchaseSuccessEvent());
        EventBus.getDefault().post(new GiftListRequestEvent());
    }
}
