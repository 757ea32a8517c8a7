/*
 * Drives RadioPlaybackActivity under Robolectric against the TestSupport server. It checks that a
 * replay room loads its title, length, gift count, gift ranking and comment log, and that
 * SeekBarProgressEvent positions reveal comments second by second while toggling the volume
 * animations and the chat guide. Sending a text, a like or a gift is expected to write a comment
 * stamped with the current second to the server and place it in the log. The nested Seen
 * subscriber records, in arrival order, the player events the activity posts on the default
 * EventBus, and tests assert on their positions. Later tests cover the gift ranking, opening a
 * chat from a comment, the options dialog, and rebuilding the activity from a parcelled CallModel
 * after it moves to the small window.
 */
package com.app.pinealgland.ui.songYu.radio.view;

import android.content.Intent;
import android.os.Parcel;
import android.view.ViewGroup;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.global.Account.Account;
import com.app.pinealgland.TestSupport;
import com.app.pinealgland.activity.ChatActivity;
import com.app.pinealgland.data.entity.AudienceRadioMessage;
import com.app.pinealgland.data.entity.RadioRoomEntity;
import com.app.pinealgland.event.GiftPurchaseSuccessEvent;
import com.app.pinealgland.event.GoneSmallLiveEvent;
import com.app.pinealgland.event.PausePlayEvent;
import com.app.pinealgland.event.PlaybackUrlEvent;
import com.app.pinealgland.event.SeekBarProgressEvent;
import com.app.pinealgland.event.SeekPlaybackEvent;
import com.app.pinealgland.event.SmallLiveEvent;
import com.app.pinealgland.model.CallModel;
import com.base.pinealagland.util.file.SharePref;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The playback room loads a replay and shows its comments second by second. */
public class RadioPlaybackActivityTest extends TestSupport {

    /**
     * Records every PlaybackUrlEvent, PausePlayEvent, SeekPlaybackEvent, SmallLiveEvent and
     * GoneSmallLiveEvent in the order they are posted. Tests read events by index, so clearing the
     * list resets those indices.
     */
    public static class Seen {
        final List<Object> events = new ArrayList<>();

        @Subscribe public void on(PlaybackUrlEvent e) { events.add(e); }
        @Subscribe public void on(PausePlayEvent e) { events.add(e); }
        @Subscribe public void on(SeekPlaybackEvent e) { events.add(e); }
        @Subscribe public void on(SmallLiveEvent e) { events.add(e); }
        @Subscribe public void on(GoneSmallLiveEvent e) { events.add(e); }
    }

    /**
     * JUnit builds a new test object for each test method, so every test starts with an empty
     * list.
     */
    private final Seen seen = new Seen();

    private RadioPlaybackActivity open() throws Exception {
        return open("4401");
    }

    private RadioPlaybackActivity open(String uid) throws Exception {
        // A test that has already started the server and edited its data, as
        // aShortReplayKeepsCommentsPastItsEndOutOfTheSeconds does, keeps that server instead of
        // getting a fresh one.
        if (server == null) startServer();
        signIn(uid, "听众甲", false);
        // Registration comes before the activity is built so that events posted during setup and
        // loading are caught; the first test expects the PlaybackUrlEvent at index 0.
        EventBus.getDefault().register(seen);
        // Room 5001 is the key the tests read under rooms in the server data, and 5101 appears in
        // the expected playback URL.
        RadioPlaybackActivity a = Robolectric.buildActivity(RadioPlaybackActivity.class,
                RadioPlaybackActivity.getStartIntent(RuntimeEnvironment.getApplication(), "5001", "5101")).setup().get();
        // A non-empty title is taken as the sign that the room data has been applied; the
        // assertions run only after it appears.
        waitUntil(() -> a.tvTitle.length() > 0);
        return a;
    }

    /**
     * Reads the whole comment log in a.messages, including entries not yet shown. The first test
     * finds 8 texts there while the adapter shows only 2.
     */
    private static List<String> texts(RadioPlaybackActivity a) {
        List<String> texts = new ArrayList<>();
        for (AudienceRadioMessage m : a.messages) texts.add(m.getMessage());
        return texts;
    }

    @Test
    public void loadsTheReplayWithCommentsInTimeOrder() throws Exception {
        RadioPlaybackActivity a = open();
        assertEquals("异地恋要不要坚持", a.tvTitle.getText().toString());
        assertEquals("15:00", a.tvTotalTime.getText().toString());
        assertEquals("900", a.tvGiftNum.getText().toString());
        // The welcome tip comes first, followed by the server's seven comments ordered by their
        // second.
        assertEquals("[欢迎来到直播间，请文明发言。, 刚进来, 来了来了, 我也异地了两年, 送给倾听者一个玫瑰, 点亮了红心, 坚持下去就好, 谢谢分享]",
                texts(a).toString());
        assertEquals("2", a.messages.get(3).getType()); // server "1" → local "2"
        assertEquals("1", a.messages.get(4).getType()); // server "10" → local "1"
        assertEquals(2, a.adapter.getItemCount());     // second 0: the tip and the comment without time
        // The gift ranking is expected to list four presenters.
        assertEquals(4, a.rvGift.getAdapter().getItemCount());
        assertTrue(((PlaybackUrlEvent) seen.events.get(0)).getUrl().endsWith("media/playback/5101.mp3"));
        // Opening the room is expected to change the server's data: its stored listenNum for room
        // 5001 must read 129 afterwards.
        assertEquals("129", server.data().getAsJsonObject("rooms").getAsJsonObject("5001").get("listenNum").getAsString());
    }

    @Test
    public void aShortReplayKeepsCommentsPastItsEndOutOfTheSeconds() throws Exception {
        // Shortens the room's time before the activity opens. The log still holds all 8 entries,
        // but only second 0 is shown.
        startServer().data().getAsJsonObject("rooms").getAsJsonObject("5001").addProperty("time", "60");
        RadioPlaybackActivity a = open();
        assertEquals(8, a.messages.size());
        assertEquals(2, a.adapter.getItemCount());
    }

    @Test
    public void progressRevealsCommentsGuideAndVolume() throws Exception {
        RadioPlaybackActivity a = open();
        // Progress is given in milliseconds. 13000 reaches second 13, so the entries in buckets 0,
        // 5 and 12 are shown, 5 in all.
        EventBus.getDefault().post(new SeekBarProgressEvent(13000));
        assertEquals(5, a.adapter.getItemCount());     // buckets 0, 5 and 12
        assertEquals(View.VISIBLE, a.ivListenerVolumeAnim.getVisibility());
        assertEquals(View.GONE, a.ivTalkerVolumeAnim.getVisibility());
        assertEquals(View.GONE, a.tvGuideChat.getVisibility());
        EventBus.getDefault().post(new SeekBarProgressEvent(20000));  // the listener's interval ends
        assertEquals(View.GONE, a.ivListenerVolumeAnim.getVisibility());
        EventBus.getDefault().post(new SeekBarProgressEvent(30000));
        assertEquals(View.VISIBLE, a.ivTalkerVolumeAnim.getVisibility());
        // At 186000 the chat guide appears. The room entity then records the guide as shown (1)
        // and keeps the progress, and the small-window test relies on both being carried across
        // the parcel.
        EventBus.getDefault().post(new SeekBarProgressEvent(186000));
        assertEquals(7, a.adapter.getItemCount());     // the comment at 930 never shows
        assertEquals(View.VISIBLE, a.tvGuideChat.getVisibility());
        assertEquals(1, a.callModel.getRadioRoomEntity().getChatGuide());
        assertEquals(186000, a.callModel.getRadioRoomEntity().getSeekBarProgress());
    }

    @Test
    public void guideStaysHiddenWhenTheSettingIsOn() throws Exception {
        RadioPlaybackActivity a = open();
        // The preference is set after the activity has opened and still hides the guide, so it
        // must be read when progress arrives, not only at creation.
        SharePref.getInstance().setBoolean("radio_guide_chat", true);
        EventBus.getDefault().post(new SeekBarProgressEvent(200000));
        assertEquals(View.GONE, a.tvGuideChat.getVisibility());
    }

    @Test
    public void pauseIsThrottledAndSeekBarDrivesThePlayer() throws Exception {
        RadioPlaybackActivity a = open();
        // Drops the PlaybackUrlEvent posted during loading so the indices below start at the
        // clicks.
        seen.events.clear();
        a.ivPause.performClick();
        a.ivPause.performClick();                        // within 500 ms: dropped
        assertEquals(1, seen.events.size());
        // A pause click is expected to post a SeekPlaybackEvent, not a PausePlayEvent.
        assertTrue(seen.events.get(0) instanceof SeekPlaybackEvent);
        // Starting a drag is expected to post PausePlayEvent (index 1). Stopping posts a
        // SeekPlaybackEvent carrying the bar's progress of 60000 (index 2), so setProgress must
        // happen between the two calls.
        a.onStartTrackingTouch(a.sbRadio);
        a.sbRadio.setProgress(60000);
        a.onStopTrackingTouch(a.sbRadio);
        assertTrue(seen.events.get(1) instanceof PausePlayEvent);
        assertEquals(60000, ((SeekPlaybackEvent) seen.events.get(2)).getProgress());
        assertEquals(2, a.adapter.getItemCount());     // a drag does not move the comments
    }

    @Test
    public void eachTypeIsSentAndLandsAtItsSecond() throws Exception {
        RadioPlaybackActivity a = open();
        // Moves to second 50 so that each item sent below is stamped with timeNode "50".
        EventBus.getDefault().post(new SeekBarProgressEvent(50000));
        a.etMessage.setText("你好");
        a.etMessage.onEditorAction(EditorInfo.IME_ACTION_SEND);          // local 2
        a.ivCollect.performClick();                                      // like → local 3
        EventBus.getDefault().post(new GiftPurchaseSuccessEvent());      // local 1
        // The server held seven comments before, so the three new ones are at indices 7 to 9.
        // Their order there isn't checked, only the set of msgType values.
        JsonArray comments = server.data().getAsJsonObject("rooms").getAsJsonObject("5001").getAsJsonArray("commentList");
        // 8 loaded entries plus the 3 sent ones make 11.
        waitUntil(() -> a.messages.size() == 11);
        List<String> types = new ArrayList<>();
        for (int i = 7; i < 10; i++) {
            JsonObject c = comments.get(i).getAsJsonObject();
            types.add(c.get("msgType").getAsString());
            assertEquals("50", c.get("timeNode").getAsString());
        }
        // Following the mapping in the first test (server 1 is local 2, server 10 is local 1), the
        // text is "1" and the gift is "10", which leaves "3" for the like.
        assertTrue(types.containsAll(List.of("1", "3", "10")));
        // The collect count shown after one like is expected to be 36.
        assertEquals("36", a.tvCollectNum.getText().toString());
        List<String> texts = texts(a);
        // The comment that was at index 6 now sits at 9. The three new entries therefore fill
        // indices 6 to 8, after the comments up to second 50 and before the later ones.
        assertEquals("坚持下去就好", texts.get(9));
        assertEquals(a.getString(R.string.radio_audience_gift_message), texts.get(8)); // first in, pushed back by later ones
        // Each sent item appears once in the log, not once locally and again when the server
        // answers.
        assertEquals(1, texts.stream().filter("你好"::equals).count());
        assertEquals(1, texts.stream().filter(a.getString(R.string.radio_audience_gift_message)::equals).count());
    }

    @Test
    public void aPaidGiftRefreshesTheRanking() throws Exception {
        RadioPlaybackActivity a = open();
        // Without this the test billing leaves the purchase unpaid and no success event follows.
        server.approveNextPurchase();
        a.ivGift.performClick();
        ViewGroup gifts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_gift_list);
        waitUntil(() -> gifts.getChildCount() == 3);
        gifts.getChildAt(2).performClick();                     // 星星, 100 gold
        // The ranking grows from four presenters to five once the paid gift is posted.
        waitUntil(() -> a.rvGift.getAdapter().getItemCount() == 5);
        // At 100 gold the user is expected at index 1, rank "2", behind the existing leader.
        RadioRoomEntity.GiftPresentEntity mine = a.callModel.getRadioRoomEntity().getGiftPresentList().get(1);
        assertEquals(Account.getInstance().getUid(), mine.getUid());
        assertEquals("2", mine.getRank());
    }

    @Test
    public void theOwnerOpensAChatFromAComment() throws Exception {
        RadioPlaybackActivity a = open("3101");                 // the room's listener
        waitUntil(() -> a.recyclerView.findViewHolderForAdapterPosition(1) != null);
        TextView row = (TextView) a.recyclerView.findViewHolderForAdapterPosition(1).itemView;   // "刚进来", a type 2 comment
        ((Spanned) row.getText()).getSpans(0, row.length(), ClickableSpan.class)[0].onClick(row);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("4301", chat.getStringExtra(ChatActivity.PARAM_UID));
    }

    @Test
    public void aListedPlaybackWithoutRoomDataOpensAndOptionZeroCloses() throws Exception {
        startServer();
        signIn("4401", "听众甲", false);
        RadioPlaybackActivity a = Robolectric.buildActivity(RadioPlaybackActivity.class,
                RadioPlaybackActivity.getStartIntent(RuntimeEnvironment.getApplication(), "5002", "5102")).setup().get();
        waitUntil(() -> "工作三年想转行".equals(a.tvTitle.getText().toString()));
        // Option 1 is expected to leave the activity open.
        a.onOptionSelected(1);
        assertTrue(!a.isFinishing());
        // Registered only now, so events.get(0) can only come from choosing option 0.
        EventBus.getDefault().register(seen);
        a.findViewById(R.id.iv_more).performClick();
        // The iv_more button is expected to open an AlertDialog list of options. Item 0 finishes
        // the activity and posts GoneSmallLiveEvent.
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(options).performItemClick(0);
        assertTrue(a.isFinishing());
        assertTrue(seen.events.get(0) instanceof GoneSmallLiveEvent);   // the radio tab stops the replay
    }

    @Test
    public void backGoesToTheSmallWindowAndComesBack() throws Exception {
        RadioPlaybackActivity a = open();
        // Reaching 186000 first makes the model carry both a position and a shown guide into the
        // small window.
        EventBus.getDefault().post(new SeekBarProgressEvent(186000));
        a.onBackPressed();
        a.smallDialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue(a.isFinishing());
        SmallLiveEvent small = (SmallLiveEvent) seen.events.get(seen.events.size() - 1);
        // The small-window event must be flagged as small live and not as the audience's.
        assertTrue(small.isSmallLive() && !small.isAudience());

        // The model is sent through a Parcel as an Intent extra would be.
        Parcel parcel = Parcel.obtain();
        small.getCallModel().writeToParcel(parcel, 0);
        // Rewinds to the start of the written data; reading from the end position would create the
        // model from nothing.
        parcel.setDataPosition(0);
        CallModel restored = CallModel.CREATOR.createFromParcel(parcel);
        // This getStartIntent overload builds the activity from the restored model instead of from
        // room ids.
        RadioPlaybackActivity b = Robolectric.buildActivity(RadioPlaybackActivity.class,
                RadioPlaybackActivity.getStartIntent(RuntimeEnvironment.getApplication(), true, restored)).setup().get();
        assertEquals("异地恋要不要坚持", b.tvTitle.getText().toString());
        // Progress, guide visibility and the whole comment log come back from the model alone.
        assertEquals(186000, b.sbRadio.getProgress());
        assertEquals(View.VISIBLE, b.tvGuideChat.getVisibility());
        assertEquals(texts(a), texts(b));
        b.etMessage.setText("还在听");                                    // sent under the replay's log
        b.etMessage.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Reads the server data while holding a lock on the server. The text must land in room
        // 5001's commentList, the log of the replay the model came from.
        waitUntil(() -> { synchronized (server) { return server.data().getAsJsonObject("rooms").getAsJsonObject("5001").get("commentList").toString().contains("还在听"); } });
    }
}
