/*
 * Robolectric tests of the three live-room screens: host listener, talker and audience, each run
 * against the test server. Helpers start the server, sign in a user and build the activity. Other
 * participants' joins, leaves, messages and ends are played through call(), which posts forms to
 * the same server. Progress is checked through callManager's state numbers, the activity's views
 * and messages, the server's room data and the next started page. Time-based behaviour such as the
 * 3-second countdown, the 900-second live and its notices is reached by advancing the main looper.
 */
package com.app.pinealgland.ui.songYu.radio.view;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.app.pinealgland.R;
import com.app.pinealgland.TestSupport;
import com.app.pinealgland.data.entity.AudienceRadioMessage;
import com.app.pinealgland.data.entity.GiftBean;
import com.app.pinealgland.event.LiveNotInteractiveEvent;
import com.app.pinealgland.event.LiveNotInteractiveStartEvent;
import com.app.pinealgland.event.ThankGiftPurchaseSuccessEvent;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.model.CallModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** The live rooms: the listener (host), the talker and the audience over CallVoiceManager. */
public class LiveRoomTest extends TestSupport {
    /**
     * Not-interactive events in arrival order; filled only after the test registers this instance.
     */
    private final List<Object> seen = new ArrayList<>();

    @Subscribe public void on(LiveNotInteractiveStartEvent e) { seen.add(e); }
    @Subscribe public void on(LiveNotInteractiveEvent e) { seen.add(e); }

    /**
     * Advances the main looper by whole seconds of fake time, running every task due.
     */
    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Unlike waitUntil, each pass also advances the looper by 100 ms, so conditions that need both
     * server replies and scheduled main-thread work can come true. It fails after 5 s of wall
     * time, and the 5 ms sleep leaves time for other threads.
     */
    private static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (System.currentTimeMillis() > end) fail("condition not met in 5 s");
            try { Thread.sleep(5); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /**
     * Acts as another participant: keyValues are read in key/value pairs, and an odd count throws
     * at keyValues[i + 1]. It blocks until the server answers, and a failure fails the test. The
     * one-element array lets the anonymous callback set the flag.
     */
    private static void call(String path, String... keyValues) {
        Map<String, String> form = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) form.put(keyValues[i], keyValues[i + 1]);
        boolean[] done = {false};
        HttpClient.post(path, form, new HttpClient.Callback() {
            @Override public void onSuccess(String body) { done[0] = true; }
            @Override public void onFailure(String message) { fail(message); }
        });
        waitUntil(() -> done[0]);
    }

    private JsonObject room(String id) {
        return server.data().getAsJsonObject("rooms").getAsJsonObject(id);
    }

    private static List<String> texts(List<AudienceRadioMessage> messages) {
        List<String> texts = new ArrayList<>();
        for (AudienceRadioMessage m : messages) texts.add(m.getMessage());
        return texts;
    }

    /**
     * The host is signed in with true, and RECORD_AUDIO is granted so the permission check passes;
     * the denial test builds its host without this helper.
     */
    private <T extends MainRadioLiveActivity> T host(Class<T> type, Intent intent, String uid, String name) throws Exception {
        startServer();
        signIn(uid, name, true);
        shadowOf(getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Set by a test before audience(), so that room 2001 is marked ended on the server before the
     * activity is built.
     */
    private boolean closed;

    private ActivityController<AudienceRadioLiveActivity> audience() throws Exception {
        startServer();
        signIn("4501", "听众乙", false);
        if (closed) room("2001").addProperty("liveStatus", "ended");
        return Robolectric.buildActivity(AudienceRadioLiveActivity.class, AudienceRadioLiveActivity.getStartIntent(getApplication(), "2001")).setup();
    }

    /**
     * The bundleUrl of the next started activity, or null when none was started.
     */
    private static String startedPage(android.app.Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getStringExtra("bundleUrl");
    }

    @Test
    public void listenerGetsTheReasonThenThreeTwoOneThenTheLiveUntilItsEnd() throws Exception {
        ListenerRadioLiveActivity a = host(ListenerRadioLiveActivity.class, ListenerRadioLiveActivity.getStartIntent(
                getApplication(), "2004", "木木", "2003", "和家人总是吵架", false), "1001", "小松");
        // State 8 is reached once the call connects: the topic and the 3-second notice are the
        // only messages, and the countdown shows 3.
        waitUntil(() -> a.callManager.getCallState() == 8);
        assertEquals("[倾诉内容：和家人总是吵架, 连线成功，3秒后开始直播]", texts(a.messages).toString());
        assertEquals("3", a.tvDownCount.getText().toString());
        assertEquals("2", a.tvListenerNum.getText().toString());
        // Three seconds of looper time run the countdown out. until then keeps idling until state
        // 10, at which point the server already marks the room live.
        idle(3);
        until(() -> a.callManager.getCallState() == 10);
        assertEquals(View.GONE, a.tvDownCount.getVisibility());
        assertEquals(View.VISIBLE, a.tvCountTime.getVisibility());
        assertEquals("live", room("2003").get("liveStatus").getAsString());
        // 60 s into a 900 s live reads 14:00, or 13:59 when the tick landed one second late.
        idle(60);
        assertTrue(a.tvCountTime.getText().toString().matches("14:00|13:59"));
        // 60 + 840 = 900 s: the full length, after which the state goes to 16 and the room ends on
        // the server.
        idle(840);
        until(() -> a.callManager.getCallState() == 16); // the 900 s are over: end state, the room is closed
        assertEquals("直播已结束", a.tvCountTime.getText().toString());
        // The room is read under the server's monitor, so the read does not race the server's own
        // updates.
        waitUntil(() -> { synchronized (server) { return "ended".equals(room("2003").get("liveStatus").getAsString()); } });
        a.onBackPressed();                                   // after the end, back just leaves
        // Back after the end resets the state to 0 and finishes, with no confirm dialog.
        assertEquals(0, a.callManager.getCallState());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aThankGiftShowsAsBannerAndGoesToTheRoomAndHangingUpAsksFirstThenEndsTheLive() throws Exception {
        // The last argument true opens the room from the list: the live starts with no countdown
        // messages, and the talker's name comes from the server's room.
        ListenerRadioLiveActivity a = host(ListenerRadioLiveActivity.class, ListenerRadioLiveActivity.getStartIntent(
                getApplication(), "2002", "", "2001", "", true), "2001", "林听");
        until(() -> a.callManager.getCallState() == 10);      // from the list: the live runs, no 3-2-1
        assertTrue(a.messages.isEmpty());
        assertEquals("阿楠", a.tvTalker.getText().toString());  // the room's talker, not in the intent
        GiftBean rose = new Gson().fromJson("{\"id\":\"1\",\"name\":\"玫瑰\",\"goldCount\":\"10\",\"type\":\"1\"}", GiftBean.class);
        // One purchase event adds a message, shows a banner prefixed with the host's name and
        // sends a comment with msgType 10 to the server.
        EventBus.getDefault().post(new ThankGiftPurchaseSuccessEvent(rose));
        assertEquals("送给倾诉者一个玫瑰", a.messages.get(0).getMessage());
        assertEquals("林听 送给倾诉者一个玫瑰", a.tvBanner.getText().toString());
        waitUntil(() -> { synchronized (server) { return room("2001").getAsJsonArray("commentList").size() == 2; } });
        assertEquals("10", room("2001").getAsJsonArray("commentList").get(1).getAsJsonObject().get("msgType").getAsString());
        // Five seconds let the banner queue drain.
        idle(5);
        assertEquals(View.GONE, a.tvBanner.getVisibility());  // the banner queue ran out
        // Lets the next purchase succeed, so the gift bought by a third party raises the host's
        // total.
        server.approveNextPurchase();
        call("live/gift/buy", "roomId", "2001", "uid", "4501", "giftId", "3", "toUid", "2001");
        until(() -> "6900".equals(a.tvGiftNum.getText().toString()));   // 1.5 + 10, as the host's total
        // Hanging up first asks in an AlertDialog; the positive button ends the live, opens the
        // listener end page and finishes.
        a.tvHangup.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(startedPage(a).endsWith("live-replay-end-listener.js"));
        assertTrue(a.isFinishing());
        waitUntil(() -> { synchronized (server) { return "ended".equals(room("2001").get("liveStatus").getAsString()); } });
    }

    @Test
    public void theLastBannerSkippedHidesAndAThankWindowGoesToWhomItIsOpenedFor() throws Exception {
        ListenerRadioLiveActivity a = host(ListenerRadioLiveActivity.class, ListenerRadioLiveActivity.getStartIntent(
                getApplication(), "2002", "", "2001", "", true), "2001", "林听");
        until(() -> a.callManager.getCallState() == 10);
        EventBus.getDefault().post(new ThankGiftPurchaseSuccessEvent(new Gson().fromJson("{\"name\":\"玫瑰\"}", GiftBean.class)));
        // Message code 4 is sent straight to messageHandler; one second later the banner must be
        // hidden.
        a.messageHandler.sendEmptyMessage(4);
        idle(1);
        assertEquals(View.GONE, a.tvBanner.getVisibility());
        // Two windows are opened. The latest popup, for uid 2001, is the one whose first gift is
        // bought, and the room's gift total must then move away from 1.5.
        a.showThankGiftWindow(a.ivThankTalker, "2002");
        a.showThankGiftWindow(a.ivThankTalker, "2001");   // another uid: the room's listener, whose gifts count for the room
        server.approveNextPurchase();
        ViewGroup gifts = shadowOf(getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_gift_list);
        until(() -> gifts.getChildCount() == 3);
        gifts.getChildAt(0).performClick();
        until(() -> { synchronized (server) { return !"1.5".equals(room("2001").get("giftMoneyTotal").getAsString()); } });
    }

    @Test
    public void talkerStartsARadioWaitsForAListenerAndGoesToTheEndPage() throws Exception {
        // The talker starts a room for topic 21. The server creates it as waiting and assigns uid
        // 1001, the listener offering that topic.
        TalkerRadioLiveActivity a = host(TalkerRadioLiveActivity.class, TalkerRadioLiveActivity.createIntent(
                getApplication(), "21", "想聊聊工作", "1"), "3301", "小禾");
        waitUntil(() -> a.callManager.getCallState() == 15);
        String roomId = a.callModel.getRoomId();
        assertEquals("waiting", room(roomId).get("liveStatus").getAsString());
        assertEquals("1001", room(roomId).get("serverUid").getAsString());   // the listener offering topic 21
        assertEquals(View.VISIBLE, a.tvInvite.getVisibility());
        // A listener joining through the server moves the talker to state 8 with the same two
        // opening messages.
        call("live/join", "roomId", roomId, "uid", "1001", "username", "小松", "role", "listener");
        until(() -> a.callManager.getCallState() == 8);
        assertEquals("小松", a.tvListener.getText().toString());
        assertEquals("[倾诉内容：想聊聊工作, 连线成功，3秒后开始直播]", texts(a.messages).toString());
        idle(3);
        until(() -> a.callManager.getCallState() == 10);
        assertEquals(View.GONE, a.tvInvite.getVisibility());
        // The live is ended through the server, which moves the talker to 16 and opens its end
        // page.
        call("live/end", "roomId", roomId);                  // the listener hangs up
        until(() -> a.callManager.getCallState() == 16);
        assertTrue(startedPage(a).endsWith("live-replay-end-talker-1.js"));
    }

    @Test
    public void audienceFollowsTheLiveItsMembersMessagesAndOfflineTimesUntilItEnds() throws Exception {
        // The room starts with 6 listeners. One audience join makes 7, the message shows, and the
        // talker leaving shows rlTalkerGansi.
        AudienceRadioLiveActivity a = audience().get();
        waitUntil(() -> a.callManager.getCallState() == 15);
        assertEquals("毕业后找不到方向", a.tvTitle.getText().toString());
        assertEquals("6", a.tvListenerNum.getText().toString());
        call("live/join", "roomId", "2001", "uid", "4502", "username", "听众丙", "role", "audience");
        call("live/message", "roomId", "2001", "uid", "4502", "username", "听众丙", "content", "晚上好", "msgType", "1");
        call("live/leave", "roomId", "2001", "uid", "2002", "role", "talker");
        until(() -> "7".equals(a.tvListenerNum.getText().toString())
                && texts(a.messages).contains("晚上好") && a.rlTalkerGansi.getVisibility() == View.VISIBLE);
        idle(180);
        assertEquals(View.VISIBLE, a.tvGuideChat.getVisibility());   // second 180: the chat guide
        // 180 + 690 = 870 s, which is 30 s before the 900 s end, so the 30-second notice must be
        // in the list.
        idle(690);
        assertTrue(texts(a.messages).contains("直播还剩30秒"));
        call("live/end", "roomId", "2001");
        until(a::isFinishing);                                       // end page, then out of the room
        assertTrue(startedPage(a).endsWith("live-replay-end-audience.js"));
        // After leaving, this user is gone from the server's count (back to 6) and from its
        // audience list, which keeps only the joined user 4502.
        waitUntil(() -> { synchronized (server) { return "6".equals(room("2001").get("listenNum").getAsString()); } });
        assertEquals("[\"4502\"]", room("2001").get("audience").toString());
    }

    @Test
    public void theLiveGoesOnInTheSmallWindowAndComesBackToTheFullScreen() throws Exception {
        ActivityController<AudienceRadioLiveActivity> c = audience();
        CallModel model = c.get().callModel;
        waitUntil(() -> c.get().callManager.getCallState() == 15);
        // Tearing the controller down stands for leaving to the small window; the live keeps
        // running on the server.
        c.pause().stop().destroy();
        idle(10);
        AudienceRadioLiveActivity b = Robolectric.buildActivity(AudienceRadioLiveActivity.class,
                AudienceRadioLiveActivity.getStartIntent(getApplication(), true, model)).setup().get();
        idle(1);
        // 10 + 1 = 11 s have passed, so 900 - 11 = 889 s reads 14:49, with one second of slack for
        // 14:48.
        assertTrue(b.tvCountTime.getText().toString().matches("14:4[89]"));
        assertEquals(15, b.callManager.getCallState());
    }

    @Test
    public void withoutTheRecordPermissionTheHostScreenSaysSoAndCloses() throws Exception {
        startServer();
        signIn("1001", "小松", true);
        ListenerRadioLiveActivity a = Robolectric.buildActivity(ListenerRadioLiveActivity.class, ListenerRadioLiveActivity.getStartIntent(
                getApplication(), "2004", "木木", "2003", "", false)).setup().get();
        // Request code 1 is answered with a denial: a dialog shows, and the screen is finishing 10
        // s later.
        a.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idle(10);
        assertTrue(a.isFinishing());
    }

    @Test
    public void audienceOfAClosedRoomLeavesAtOnce() throws Exception {
        closed = true;
        AudienceRadioLiveActivity a = audience().get();
        waitUntil(a::isFinishing);
        // Entering a room the server marks ended finishes at once, in state 119.
        assertEquals(119, a.callManager.getCallState());
    }

    @Test
    public void theAudienceOfAWaitingRoomNeverStartsItsLive() throws Exception {
        startServer();
        signIn("4501", "听众乙", false);
        AudienceRadioLiveActivity a = Robolectric.buildActivity(AudienceRadioLiveActivity.class,
                AudienceRadioLiveActivity.getStartIntent(getApplication(), "2003")).setup().get();
        waitUntil(() -> a.callManager.getCallState() == 15);
        // A listener joins a room that is still waiting. For 2 s of wall time the loop advances
        // the looper one second per pass, far beyond the 3-second countdown, yet neither the room
        // nor the audience state changes.
        call("live/join", "roomId", "2003", "uid", "1001", "role", "listener");
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(10)) idle(1);
        assertEquals("waiting", room("2003").get("liveStatus").getAsString());
        assertEquals(15, a.callManager.getCallState());
    }

    @Test
    public void whenBothWhoTalkAreGoneTheRoomIsNotInteractiveAndItsEndSaysSo() throws Exception {
        EventBus.getDefault().register(this);
        AudienceRadioLiveActivity a = audience().get();
        waitUntil(() -> a.callManager.getCallState() == 15);
        // Both talking parties leave, which brings the start event; ending the room then brings
        // the plain not-interactive event, in that order.
        call("live/leave", "roomId", "2001", "uid", "2002", "role", "talker");
        call("live/leave", "roomId", "2001", "uid", "2001", "role", "listener");
        until(() -> seen.size() == 1);
        call("live/end", "roomId", "2001");
        until(() -> seen.size() == 2);
        assertTrue(seen.get(0) instanceof LiveNotInteractiveStartEvent);
        assertTrue(seen.get(1) instanceof LiveNotInteractiveEvent);
    }
}
