/*
 * Robolectric tests of the radio tab fragment's replay player and its floating small-window card,
 * driven by EventBus events and the shadowed main looper. Each test opens the fragment through
 * open(), which starts the test server first, then posts events and advances looper time with
 * idle. It then checks the progress events collected by Seen, the card's views and text, the
 * latest toast or the next started activity. Replay tests prime ShadowMediaPlayer with media info
 * or an exception for the replay source before posting its URL, because the shadow player needs
 * that to know how the source behaves.
 */
package com.app.pinealgland.ui.listener.view;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.app.pinealgland.R;
import com.app.pinealgland.TestSupport;
import com.app.pinealgland.data.entity.RadioRoomEntity;
import com.app.pinealgland.event.LiveDownTimerEndEvent;
import com.app.pinealgland.event.LiveDownTimerEvent;
import com.app.pinealgland.event.PausePlayEvent;
import com.app.pinealgland.event.PlaybackUrlEvent;
import com.app.pinealgland.event.ResumePlayEvent;
import com.app.pinealgland.event.SeekBarProgressEvent;
import com.app.pinealgland.event.SeekPlaybackEvent;
import com.app.pinealgland.event.SmallLiveEvent;
import com.app.pinealgland.event.ToEndActivityEvent;
import com.app.pinealgland.event.ToSecondaryEvent;
import com.app.pinealgland.injection.util.DimenUtils;
import com.app.pinealgland.model.CallModel;
import com.app.pinealgland.ui.songYu.radio.view.AudienceRadioLiveActivity;
import com.app.pinealgland.ui.songYu.radio.view.RadioPlaybackActivity;
import com.app.pinealgland.weex.NetworkActivity;
import com.base.pinealagland.util.file.SharePref;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static com.app.pinealgland.ui.listener.view.RadioListenerFragmentTest.click;
import static com.app.pinealgland.ui.listener.view.RadioListenerFragmentTest.nextStarted;
import static com.app.pinealgland.ui.listener.view.RadioListenerFragmentTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The radio tab's replay player and its small window. */
public class RadioListenerPlayerTest extends TestSupport {
    /**
     * Intent extra key under which a started room or playback screen should carry the call model;
     * the tests only check that the key is present.
     */
    private static final String MODEL = "com.app.pinealgland.ui.songYu.radio.view.SecondaryRadioLiveActivity.PARAM_CALL_MODEL";
    /**
     * Used only as the data source registered with ShadowMediaPlayer, so what the player does with
     * it is set by the test.
     */
    private static final String URL = "http://127.0.0.1:9/replay/5101.mp3";

    public static class Seen {
        final List<Integer> progress = new ArrayList<>();
        boolean ended;

        @Subscribe
        public void on(SeekBarProgressEvent e) { progress.add(e.getProgress()); }

        @Subscribe
        public void on(ToEndActivityEvent e) { ended = true; }
    }

    /**
     * The server must run before the fragment opens, because the fragment's requests go to it.
     */
    private RadioListenerFragment open() throws Exception {
        startServer();
        return RadioListenerFragmentTest.open();
    }

    private static void post(Object event) { EventBus.getDefault().post(event); }

    /**
     * Runs main-looper tasks due within the given milliseconds of fake time, so timer-driven
     * progress and countdown ticks fire without real waiting.
     */
    private static void idle(long millis) { ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS); }

    private static CallModel model(String roomId) {
        CallModel model = new CallModel();
        model.setRoomId(roomId);
        // logId 5101 comes back in the end page's params, and time 900 matches the 15:00 the card
        // first shows (900 s = 15 min).
        model.setRadioRoomEntity(new Gson().fromJson("{\"logId\":\"5101\",\"time\":\"900\"}", RadioRoomEntity.class));
        return model;
    }

    @Test
    public void replayPlaysWithProgressAndPausesResumesSeeksAndEnds() throws Exception {
        // A 60000 ms clip with a preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
        open();
        Seen seen = new Seen();
        EventBus.getDefault().register(seen);
        post(new PlaybackUrlEvent(URL));
        idle(3000);
        // After 3000 ms of looper time the newest progress must be at least 1000 ms, which shows
        // that playback advances and is reported.
        assertTrue(seen.progress.get(seen.progress.size() - 1) >= 1000);

        post(new PausePlayEvent());
        // The list is cleared after the pause is posted, so only updates after the pause count;
        // 3000 ms with none shows that the ticker stopped.
        seen.progress.clear();
        idle(3000);
        assertTrue(seen.progress.isEmpty());
        post(new ResumePlayEvent());
        idle(2000);
        assertTrue(!seen.progress.isEmpty());

        // The seek goes to 50000 of 60000 ms. The clear after it makes the first recorded value a
        // post-seek one, and the 12000 ms idled after that pass the 10000 ms left, so the end
        // event must arrive.
        post(new SeekPlaybackEvent(50000));
        seen.progress.clear();
        idle(1000);
        assertTrue(seen.progress.get(0) >= 50000);
        idle(12000);
        assertTrue(seen.ended);
    }

    @Test
    public void playerErrorShowsAToast() throws Exception {
        // Makes preparing this source throw; the fragment is expected to toast the exception's
        // message text unchanged.
        ShadowMediaPlayer.addException(DataSource.toDataSource(URL), new IOException("replay gone"));
        open();
        post(new PlaybackUrlEvent(URL));
        assertEquals("replay gone", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smallWindowCountsDownEndsReopensAndCloses() throws Exception {
        RadioListenerFragment f = open();
        // A false first argument gives the card used for replays: tapping it opens
        // RadioPlaybackActivity, unlike the true case used further down.
        post(new SmallLiveEvent(false, model("5001"), "", true));
        assertEquals(View.VISIBLE, f.cvLiveDownTime.getVisibility());
        assertEquals("15:00", f.tvLiveDownTime.getText().toString());
        // 61000 ms is 61 s, shown as minutes and seconds, each zero-padded to two digits: 01:01.
        post(new LiveDownTimerEvent(61000));
        assertEquals("01:01", f.tvLiveDownTime.getText().toString());
        post(new LiveDownTimerEndEvent());
        assertEquals("00:00", f.tvLiveDownTime.getText().toString());
        // Tapping the card starts the playback screen with the model and hides the card.
        click(f.cvLiveDownTime);
        Intent small = started(RadioPlaybackActivity.class);
        assertTrue(small.hasExtra(MODEL));
        assertEquals(View.GONE, f.cvLiveDownTime.getVisibility());

        // Second round: the card is shown again and then told the replay ended, so a tap now opens
        // the web end page, built with the model's logId.
        post(new SmallLiveEvent(false, model("5001"), "", true));
        post(new ToEndActivityEvent());
        assertEquals(View.VISIBLE, f.ivLiveDownTimeEnd.getVisibility());
        click(f.cvLiveDownTime);
        Intent end = started(NetworkActivity.class);
        assertTrue(end.getStringExtra("bundleUrl").endsWith("live/live-replay-end.js"));
        assertEquals("5101", end.getBundleExtra("params").getString("logId"));
        click(f.getView().findViewById(R.id.iv_live_cancel));
        assertEquals(View.GONE, f.cvLiveDownTime.getVisibility());
    }

    @Test
    public void draggedSmallWindowStaysOnScreen() throws Exception {
        RadioListenerFragment f = open();
        // With true as the first argument the card is draggable. The short idle lets it lay out
        // before the touches arrive.
        post(new SmallLiveEvent(true, model("2001"), "", true));
        idle(100);
        View cv = f.cvLiveDownTime;
        // Pressed at (200, 300), held 200 ms, then dragged far past the top-left corner; the card
        // must be clamped at left 0 and top 60 dp.
        cv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 300, 0));
        idle(200);
        cv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, -500, -500, 0));
        cv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, -500, -500, 0));
        idle(100);
        assertEquals(0, cv.getLeft());
        assertEquals(DimenUtils.dp2px(60), cv.getTop());
        assertNull(nextStarted()); // a drag is no tap
    }

    @Test
    public void aTapThatShakesABitStillOpensTheSmallWindow() throws Exception {
        RadioListenerFragment f = open();
        post(new SmallLiveEvent(false, model("5001"), "", true));
        RadioListenerFragmentTest.openClickGate();
        // ACTION_DOWN, ACTION_UP and ACTION_MOVE are 0, 1 and 2, so the raw x values are 300, 302
        // and 301.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(0, 0, action, 300 + action, 500, 0);   // on screen: moved 2 px at most
            e.setLocation(20, 20);                                                      // on the card
            idle(60);
            Thread.sleep(60);                                                           // onTouch times it by the wall clock
            f.cvLiveDownTime.dispatchTouchEvent(e);
        }
        idle(100);
        started(RadioPlaybackActivity.class);
    }

    @Test
    public void openingARoomFromTheSmallWindowKeepsItForTheSameRoomAndClosesItForAnother() throws Exception {
        // The radio_small_enable preference is set before opening, since this scenario runs with
        // the small window enabled.
        SharePref.getInstance().setBoolean("radio_small_enable", true);
        RadioListenerFragment f = open();
        post(new SmallLiveEvent(true, model("2001"), "", true));
        // The same room as the small window: AudienceRadioLiveActivity starts at once and gets the
        // model.
        f.onClick(new ToSecondaryEvent(true, "2001", "", false));
        Intent same = started(AudienceRadioLiveActivity.class);
        assertTrue(same.hasExtra(MODEL));

        post(new SmallLiveEvent(true, model("2001"), "", true));
        // A different room: the card hides and nothing starts right away. Only after 500 ms of
        // looper time does an activity start, with room id 2003.
        f.onClick(new ToSecondaryEvent(true, "2003", "", false));
        assertEquals(View.GONE, f.cvLiveDownTime.getVisibility());
        assertNull(nextStarted());
        idle(500);
        assertEquals("2003", nextStarted().getStringExtra(RadioListenerFragmentTest.ROOM_ID));
    }
}
