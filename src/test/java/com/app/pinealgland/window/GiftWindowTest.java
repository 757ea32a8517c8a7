/*
 * Opens the two GiftWindow variants over a bare Activity and checks their gift rows against the
 * test server. An unapproved purchase must show a status message and post nothing. An approved one
 * must post ThankGiftPurchaseSuccessEvent or GiftPurchaseSuccessEvent, close the window and update
 * the room's gift total and ranking on the server. The test object subscribes to both events and
 * keeps them in seen.
 */
package com.app.pinealgland.window;

import android.app.Activity;
import android.widget.TextView;

import com.app.pinealgland.TestSupport;
import com.app.pinealgland.event.GiftPurchaseSuccessEvent;
import com.app.pinealgland.event.ThankGiftPurchaseSuccessEvent;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Gifts: the windows list the server's gifts; billing leaves a purchase unpaid unless the test approves it. */
public class GiftWindowTest extends TestSupport {
    /**
     * Both event types in posting order; tests expect at most one entry.
     */
    private final List<Object> seen = new ArrayList<>();

    @Subscribe public void on(ThankGiftPurchaseSuccessEvent e) { seen.add(e); }
    @Subscribe public void on(GiftPurchaseSuccessEvent e) { seen.add(e); }

    private GiftWindow open(boolean thank) throws Exception {
        startServer();
        signIn("2001", "林听", true);
        // Registration happens after sign-in and before any purchase, so no event can be missed.
        EventBus.getDefault().register(this);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String roomInfo = "{\"roomId\":\"2001\",\"logId\":\"2001\"}";
        // The thank window gets "2002" where the audience window gets "2001". Both share the same
        // room JSON for room 2001.
        GiftWindow window = thank ? new RadioThankGiftWindow(activity, "2002", roomInfo, "2001")
                : new ChatGiftWindow(activity, "2001", roomInfo, "2001");
        window.show(activity.getWindow().getDecorView());
        // Waits until the three gift rows have been built from the server's list.
        waitUntil(() -> window.llGiftList.getChildCount() == 3);
        return window;
    }

    @Test
    public void anUnpaidThankGiftSaysSoAndAPaidOneIsPostedAndRanked() throws Exception {
        GiftWindow window = open(true);
        assertEquals("玫瑰 10金币", ((TextView) window.llGiftList.getChildAt(0)).getText().toString());
        // The first click is made without approval, so billing leaves it unpaid.
        window.llGiftList.getChildAt(1).performClick();
        waitUntil(() -> window.tvGiftStatus.length() > 0);
        assertEquals("还没有支付，礼物没有送出", window.tvGiftStatus.getText().toString());
        assertTrue(seen.isEmpty());
        server.approveNextPurchase();
        window.llGiftList.getChildAt(1).performClick();
        waitUntil(() -> seen.size() == 1);
        assertEquals("拥抱", ((ThankGiftPurchaseSuccessEvent) seen.get(0)).getGift().getName());
        // A paid gift closes the popup.
        assertFalse(window.popupWindow.isShowing());
        JsonObject room = server.data().getAsJsonObject("rooms").getAsJsonObject("2001");
        assertEquals("1.5", room.get("giftMoneyTotal").getAsString());   // a thank gift to the talker isn't the room's
        // The thank gift still adds one presenter to the room's ranking, which now has two
        // entries.
        assertEquals(2, room.getAsJsonArray("giftPresentList").size());
    }

    @Test
    public void aPaidGiftOfTheAudiencePostsGiftPurchaseSuccess() throws Exception {
        GiftWindow window = open(false);
        server.approveNextPurchase();
        window.llGiftList.getChildAt(2).performClick();        // 星星, 100 gold: first in the ranking
        waitUntil(() -> seen.size() == 1);
        assertTrue(seen.get(0) instanceof GiftPurchaseSuccessEvent);
        JsonObject room = server.data().getAsJsonObject("rooms").getAsJsonObject("2001");
        // The audience gift raises the room's total to 11.5.
        assertEquals("11.5", room.get("giftMoneyTotal").getAsString());
        // At 100 gold uid 2001 ranks first, ahead of the presenters with 50 and 20.
        assertEquals("[{\"uid\":\"2001\",\"goldCount\":\"100\",\"rank\":\"1\"},{\"uid\":\"2101\",\"goldCount\":\"50\",\"rank\":\"2\"},"
                + "{\"uid\":\"2102\",\"goldCount\":\"20\",\"rank\":\"3\"}]", room.get("giftPresentList").toString());
    }
}
