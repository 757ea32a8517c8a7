/*
 * Robolectric tests of RadioListenerFragment inside MainActivity: the fragment is found by tag,
 * its list is read through pullRecycler's dataSet and adapter, and taps go through helpers that
 * find views by exact text, climb to the list row, reopen ButterKnife's click gate and read the
 * next started activity. Each test begins with an empty presenter LRU cache.
 */
package com.app.pinealgland.ui.listener.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.app.pinealgland.MainActivity;
import com.app.pinealgland.R;
import com.app.pinealgland.TestSupport;
import com.app.pinealgland.data.entity.RadioHomePageEntity;
import com.app.pinealgland.data.entity.RadioLivingListEntity;
import com.app.pinealgland.data.entity.RadioPlaybackListEntity;
import com.app.pinealgland.data.entity.RadioPlaybackRecommendListEntity;
import com.app.pinealgland.data.entity.RadioPlaybackRecommendMoreListEntity;
import com.app.pinealgland.injection.util.network.NetworkBase;
import com.app.pinealgland.tools.web.SimpleWebActivity;
import com.app.pinealgland.ui.listener.presenter.MockListenerListActivityPresenter;
import com.app.pinealgland.ui.songYu.radio.view.AudienceRadioLiveActivity;
import com.app.pinealgland.ui.songYu.radio.view.ListenerRadioLiveActivity;
import com.app.pinealgland.ui.songYu.radio.view.RadioPlaybackActivity;
import com.app.pinealgland.ui.songYu.radio.view.TalkerRadioLiveActivity;
import com.app.pinealgland.weex.NetworkActivity;
import com.base.pinealagland.util.file.SharePref;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The radio tab's list, its controls and the rows that open rooms. */
public class RadioListenerFragmentTest extends TestSupport {
    /**
     * Extra key under which the room id reaches AudienceRadioLiveActivity, checked in the last
     * test.
     */
    static final String ROOM_ID = "com.app.pinealgland.ui.songYu.radio.view.AudienceRadioLiveActivity.PARAM_ROOM_ID";

    @Before
    public void clearCache() {
        // Keeps a first page cached by an earlier test out of this one.
        MockListenerListActivityPresenter.mLruCache.evictAll();
    }

    static RadioListenerFragment open() {
        return (RadioListenerFragment) Robolectric.buildActivity(MainActivity.class).setup().get()
                .getSupportFragmentManager().findFragmentByTag(RadioListenerFragment.TAG);
    }

    /**
     * Starts the server unless the test already did, opens the fragment and waits for the two
     * first-page rows, living then recommended, with refreshing over.
     */
    RadioListenerFragment openLoaded() throws Exception {
        if (server == null) startServer();
        RadioListenerFragment f = open();
        waitUntil(() -> f.pullRecycler.dataSet.size() == 2 && !f.pullRecycler.isRefreshing());
        return f;
    }

    /**
     * Depth-first search for the first TextView whose text equals the string exactly; null when
     * none matches.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Waits for the text, then climbs to the view whose parent is a RecyclerView, the row, and
     * clicks the row rather than the text view.
     */
    static void tapItem(RadioListenerFragment f, String text) {
        waitUntil(() -> find(f.getView(), text) != null);
        View v = find(f.getView(), text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    static void click(View v) throws Exception {
        openClickGate();
        v.performClick();
        // Idling runs the work the click posted to the main thread before the test goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * ButterKnife's DebouncingOnClickListener closes a static gate on each click until a posted
     * task reopens it; forcing it open lets consecutive clicks in one test register.
     */
    static void openClickGate() throws Exception {
        Field gate = DebouncingOnClickListener.class.getDeclaredField("enabled");
        gate.setAccessible(true);
        gate.setBoolean(null, true);
    }

    /**
     * Reads the next started activity and fails unless it targets the given class.
     */
    static Intent started(Class<?> screen) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The first page holds a living row whose second room is 2003 and a recommended row of four
     * starting at 5001, stores online count 7 and shows no end footer; scrolling to the end
     * appends a row of two more, and scrolling again shows the footer.
     */
    @Test
    public void firstPageShowsEachRowKindAndLoadMoreEndsWithNoMoreFooter() throws Exception {
        RadioListenerFragment f = openLoaded();
        List<Object> rows = f.pullRecycler.dataSet;
        assertEquals("2003", ((RadioLivingListEntity) rows.get(0)).getList().get(1).getRoomId()); // most listened first
        List<RadioHomePageEntity.PlaybackListEntity> recommended = ((RadioPlaybackRecommendListEntity) rows.get(1)).getList();
        assertEquals("5001", recommended.get(0).getRoomId());
        assertEquals(4, recommended.size());
        assertEquals("7", SharePref.getInstance().getString("radio_online_num"));
        waitUntil(() -> find(f.getView(), "毕业后找不到方向") != null && find(f.getView(), "异地恋要不要坚持") != null);
        assertNull(find(f.getView(), "没有更多了"));

        View first = f.pullRecycler.getChildAt(0); // the other child is the spinner
        RecyclerView list = (RecyclerView) (first instanceof RecyclerView ? first : f.pullRecycler.getChildAt(1));
        // Bringing the last item into view is the load-more trigger the following wait depends on.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil(() -> rows.size() == 3 && !f.pullRecycler.isRefreshing());
        assertEquals(2, ((RadioPlaybackRecommendMoreListEntity) rows.get(2)).getList().size());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil(() -> find(f.getView(), "没有更多了") != null);
    }

    /**
     * The first living and first recommended entries are replaced by entities whose JSON has only
     * a title; after a redraw each such row must hide its tv_topic.
     */
    @Test
    public void rowsWithoutATopicHideItsTag() throws Exception {
        RadioListenerFragment f = openLoaded();
        Gson gson = new Gson();
        ((RadioLivingListEntity) f.pullRecycler.dataSet.get(0)).getList().set(0, gson.fromJson("{\"title\":\"无话题直播\"}", RadioHomePageEntity.LivingListEntity.class));
        ((RadioPlaybackRecommendListEntity) f.pullRecycler.dataSet.get(1)).getList().set(0, gson.fromJson("{\"title\":\"无话题回放\"}", RadioHomePageEntity.PlaybackListEntity.class));
        f.pullRecycler.adapter.notifyDataSetChanged();
        for (String title : new String[]{"无话题直播", "无话题回放"}) {
            waitUntil(() -> find(f.getView(), title) != null);
            // tv_topic is looked up from the title's parent, so it must sit in the same view group
            // as the title.
            assertEquals(View.GONE, ((View) find(f.getView(), title).getParent()).findViewById(R.id.tv_topic).getVisibility());
        }
    }

    /**
     * With the server stopped after one load, the second open cannot refresh, so its two rows must
     * come from the cache.
     */
    @Test
    public void firstPageIsCachedAndShownOnTheNextOpen() throws Exception {
        openLoaded();
        server.stop(); // the next refresh fails
        RadioListenerFragment again = open();
        waitUntil(() -> !again.pullRecycler.isRefreshing());
        assertEquals(2, again.pullRecycler.dataSet.size());
        assertTrue(again.pullRecycler.dataSet.get(1) instanceof RadioPlaybackRecommendListEntity);
    }

    /**
     * The new tab replaces row 1 with a playback list led by room 5010; tapping it again starts no
     * refresh, and the recommend tab brings the recommended row back.
     */
    @Test
    public void switchingTabLoadsTheNewListAndTappingTheSelectedTabDoesNot() throws Exception {
        RadioListenerFragment f = openLoaded();
        click(f.tvRadioNew);
        waitUntil(() -> f.pullRecycler.dataSet.get(1) instanceof RadioPlaybackListEntity && !f.pullRecycler.isRefreshing());
        assertEquals("5010", ((RadioPlaybackListEntity) f.pullRecycler.dataSet.get(1)).getList().get(0).getRoomId()); // newest first
        click(f.tvRadioNew);
        assertFalse(f.pullRecycler.isRefreshing());
        click(f.tvRadioRecommend);
        waitUntil(() -> f.pullRecycler.dataSet.get(1) instanceof RadioPlaybackRecommendListEntity);
    }

    /**
     * A first open shows the tips bar and a dialog; confirming the dialog and tapping the cancel
     * icon hides the bar. After the dialog record is reset, a second open shows the bar again but
     * no dialog.
     */
    @Test
    public void tipsShowEachOpenAndHideOnTapAndFirstDialogShowsOnce() throws Exception {
        RadioListenerFragment f = openLoaded();
        assertEquals(View.VISIBLE, f.llTips.getVisibility());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        click(f.getView().findViewById(R.id.iv_cancel));
        assertEquals(View.GONE, f.llTips.getVisibility());

        ShadowDialog.reset();
        RadioListenerFragment again = open();
        assertEquals(View.VISIBLE, again.llTips.getVisibility()); // the day number is never read
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Signed in as a listener, the help icon opens the web help screen, the follow control opens
     * the replay-news Weex bundle, and the part-in icon opens the mine bundle with params type 1.
     */
    @Test
    public void helpIconAndReplayButtonsOpenTheirPages() throws Exception {
        signIn("1001", "小松", true);
        RadioListenerFragment f = openLoaded();
        waitUntil(() -> f.getView().findViewById(R.id.iv_help) != null);
        click(f.getView().findViewById(R.id.iv_help));
        started(SimpleWebActivity.class);

        click(f.tvFollow);
        Intent news = started(NetworkActivity.class);
        assertEquals(NetworkBase.getWeexDomain() + "html/we/v3/dist/views/live/live-replay-news.js", news.getStringExtra("bundleUrl"));
        // The property sets the mine bundle URL for this click only and is cleared right after, so
        // the default applies elsewhere.
        System.setProperty("pinealgland.weex.bundle.live-replay-mine", "http://127.0.0.1:1/mine.js"); // WeexConfig's
        click(f.getView().findViewById(R.id.iv_part_in));
        System.clearProperty("pinealgland.weex.bundle.live-replay-mine");
        Intent mine = nextStarted();
        assertEquals("http://127.0.0.1:1/mine.js", mine.getStringExtra("bundleUrl"));
        assertEquals("1", mine.getBundleExtra("params").getString("type")); // a listener
    }

    /**
     * The live row opens the host screen for its host, the talker screen for that room's talker
     * and the audience screen with room 2001 for anyone else; a recommended playback cell opens
     * replay with log id 5101.
     */
    @Test
    public void liveRowOpensTheRoomForTheUsersRoleAndPlaybackCellOpensReplay() throws Exception {
        RadioListenerFragment f = openLoaded();
        signIn("2001", "林听", true); // host of 2001
        tapItem(f, "毕业后找不到方向");
        started(ListenerRadioLiveActivity.class);
        signIn("2004", "木木", false); // talker of 2003
        tapItem(f, "和家人总是吵架");
        started(TalkerRadioLiveActivity.class);
        Thread.sleep(600); // a row takes one tap each 500 ms
        signIn("9999", "路人", false);
        tapItem(f, "毕业后找不到方向");
        Intent audience = started(AudienceRadioLiveActivity.class);
        assertEquals("2001", audience.getStringExtra(ROOM_ID));

        tapItem(f, "异地恋要不要坚持");
        assertEquals("5101", started(RadioPlaybackActivity.class).getStringExtra("com.app.pinealgland.ui.songYu.radio.view.BaseRadioLiveActivity.PARAM_LOG_ID"));
    }
}
