/*
 * Robolectric tests of the audience live-room activity against the test server. Each test signs in
 * a non-host user, builds the activity for room 2001 and waits until the room title arrives. It
 * then drives the comment box, like, follow and back actions and checks the views, the activity's
 * messages list and the server's stored data. The back test registers this instance to capture the
 * SmallLiveEvent posted on going small, then rebuilds the room from that event's call model.
 */
package com.app.pinealgland.ui.songYu.radio.view;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.app.pinealgland.R;
import com.app.pinealgland.TestSupport;
import com.app.pinealgland.data.entity.AudienceRadioMessage;
import com.app.pinealgland.event.LiveDownTimerEvent;
import com.app.pinealgland.event.SmallLiveEvent;
import com.google.gson.JsonElement;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The audience side: the live room shows its data, takes comments, likes and follows, and goes small. */
public class AudienceRadioLiveActivityTest extends TestSupport {
    /**
     * Last SmallLiveEvent received; it stays null unless this instance is registered.
     */
    private SmallLiveEvent small;

    @Subscribe
    public void on(SmallLiveEvent e) {
        small = e;
    }

    private AudienceRadioLiveActivity open() throws Exception {
        startServer();
        signIn("4401", "听众甲", false);
        AudienceRadioLiveActivity a = Robolectric.buildActivity(AudienceRadioLiveActivity.class,
                AudienceRadioLiveActivity.getStartIntent(RuntimeEnvironment.getApplication(), "2001")).setup().get();
        // The title only shows once the room data has loaded, so it serves as the ready signal.
        waitUntil(() -> "毕业后找不到方向".equals(a.tvTitle.getText().toString()));
        return a;
    }

    /**
     * Counts messages whose text equals the given text exactly; the tests use it to assert that a
     * message shows exactly once.
     */
    private static long count(AudienceRadioLiveActivity a, String text) {
        return a.messages.stream().map(AudienceRadioMessage::getMessage).filter(text::equals).count();
    }

    @Test
    public void entersAndShowsTheRoom() throws Exception {
        AudienceRadioLiveActivity a = open();
        assertEquals("6", a.tvListenerNum.getText().toString());      // 5 + this one
        assertEquals("900", a.tvGiftNum.getText().toString());
        assertEquals(2, a.rvGift.getAdapter().getItemCount());
        assertEquals(3, a.llVipLabel.getChildCount());                 // the listener's level icons
        assertEquals(1, count(a, a.getString(R.string.radio_comment_tip)));
        // Row 0 may not be bound yet after the adapter fills, so the test waits for its view
        // holder before clicking.
        waitUntil(() -> a.rvGift.findViewHolderForAdapterPosition(0) != null);
        a.rvGift.findViewHolderForAdapterPosition(0).itemView.performClick();   // the ranking row opens the leaderboard
        // Idling runs the queued startActivity, so the started intent can be read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(next.getStringExtra("bundleUrl").endsWith("leaderboard/leaderboard.js"));
    }

    @Test
    public void commentLikeAndFollowReachTheServerAndShowOnce() throws Exception {
        AudienceRadioLiveActivity a = open();
        a.etMessage.setText("大家好");
        // IME_ACTION_SEND submits the text the way the keyboard's send key would.
        a.etMessage.onEditorAction(EditorInfo.IME_ACTION_SEND);
        a.ivCollect.performClick();
        a.ivFollow.performClick();
        // A single wait covers both asynchronous results: the follow button hides and the like
        // count reaches 4.
        waitUntil(() -> a.ivFollow.getVisibility() == View.GONE && "4".equals(a.tvCollectNum.getText().toString()));
        // get(1) relies on the room holding one comment before this one; msgType 1 marks a plain
        // text comment.
        JsonElement last = server.data().getAsJsonObject("rooms").getAsJsonObject("2001").getAsJsonArray("commentList").get(1);
        assertEquals("大家好", last.getAsJsonObject().get("content").getAsString());
        assertEquals("1", last.getAsJsonObject().get("msgType").getAsString());
        assertEquals(1, count(a, "大家好"));
        assertEquals(1, count(a, a.getString(R.string.radio_like_message)));
        assertTrue(server.data().getAsJsonObject("follows").getAsJsonArray("4401").toString().contains("2001"));
    }

    @Test
    public void theListShowsARefreshedRoomAndTheLastThirtySecondsNotice() throws Exception {
        AudienceRadioLiveActivity a = open();
        a.etMessage.setText("大家好");
        a.etMessage.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitUntil(() -> a.recyclerView.getChildCount() == 2);
        // Calling the state callback with 15 reloads the room, and the list starts over with only
        // its tip row.
        a.onCallStateChanged(15);                  // the room again: the list starts over with its tip
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, a.recyclerView.getChildCount());
        // 30500 ms remaining crosses the 30-second mark and adds the notice as a second row.
        EventBus.getDefault().post(new LiveDownTimerEvent(30500));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, a.recyclerView.getChildCount());
    }

    @Test
    public void backGoesSmallAndTheRoomComesBack() throws Exception {
        AudienceRadioLiveActivity a = open();
        EventBus.getDefault().register(this);
        a.etMessage.setText("还在吗");
        a.etMessage.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Back opens smallDialog. Confirming it finishes the activity and posts a SmallLiveEvent
        // flagged as audience and small.
        a.onBackPressed();
        a.smallDialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue(a.isFinishing() && small.isAudience() && small.isSmallLive());

        // Rebuilt with true and the captured model: the title is there without waiting, and the
        // earlier comment shows once, not twice.
        AudienceRadioLiveActivity b = Robolectric.buildActivity(AudienceRadioLiveActivity.class,
                AudienceRadioLiveActivity.getStartIntent(RuntimeEnvironment.getApplication(), true, small.getCallModel())).setup().get();
        assertEquals("毕业后找不到方向", b.tvTitle.getText().toString());
        assertEquals(1, count(b, "还在吗"));
    }
}
