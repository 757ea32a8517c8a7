/*
 * Robolectric tests of the start screen: each test starts the local RadioServer, builds
 * MainActivity and drives its home RecyclerView, a header row with tab and back controls plus,
 * after the chat tab, a topic row holding a paged grid. Started Intents are turned into real
 * activities so the destination screens can be checked, and RequestPrefetcher is checked on its
 * own.
 */
package com.app.pinealgland;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.injection.util.network.NetworkBase;
import com.app.pinealgland.tools.web.SimpleWebActivity;
import com.app.pinealgland.ui.listener.view.ConfideActivity;
import com.app.pinealgland.ui.listener.view.HomeTopicActivity;
import com.app.pinealgland.ui.listener.view.RadioListenerFragment;
import com.app.pinealgland.ui.listener.view.TopicCategoryActivity;
import com.app.pinealgland.ui.songYu.radio.view.RadioAllTopicActivity;
import com.app.pinealgland.weex.NetworkActivity;
import com.app.pinealgland.weex.RequestPrefetcher;
import com.base.pinealagland.ui.viewpagerindicator.LinePageIndicator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start screen's two rows, the topic taps, the plain destinations and the prefetch. */
public class MainActivityTest extends TestSupport {

    private MainActivity main;
    private RecyclerView rows;

    /**
     * startServer runs first, so the pinealgland.domain property already holds the server address
     * when the activity is built.
     */
    private void start() throws Exception {
        startServer();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        rows = main.findViewById(R.id.rv_home);
    }

    /**
     * Runs the main looper until a holder exists at that adapter position; waitUntil fails the
     * test after 5 s.
     */
    private View row(int position) {
        waitUntil(() -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Taps a control in the header row, then waits for the expected row count and for the last row
     * to be bound, so later row calls see the new layout.
     */
    private void tapAndWait(int viewId, int rowCount) {
        row(0).findViewById(viewId).performClick();
        waitUntil(() -> rows.getAdapter().getItemCount() == rowCount && rows.findViewHolderForAdapterPosition(rowCount - 1) != null);
    }

    /**
     * Creates the page's GridView through the pager adapter and takes a fresh, unattached cell
     * view from the grid adapter for the test to click directly.
     */
    private View cell(ViewPager pager, int page, int index) {
        GridView grid = (GridView) pager.getAdapter().instantiateItem(pager, page);
        return grid.getAdapter().getView(index, null, grid);
    }

    /**
     * Fails unless the Intent names the expected class, then builds and sets up that activity with
     * it; the raw Class cast lets one helper return any activity type.
     */
    private static <T> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return (T) Robolectric.buildActivity((Class) type, intent).setup().get();
    }

    /**
     * Returns the next activity start the application shadow recorded after the click, or null
     * when there is none.
     */
    private Intent tap(View cell) {
        cell.performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Radio starts shown with one row and the back arrow; the chat tab hides it, removes the arrow
     * and adds a two-page topic row; the radio tab shows it again and the back arrow leads back to
     * chat.
     */
    @Test
    public void opensOnTheRadioTabAndSwitchesWithTabsAndBackArrow() throws Exception {
        start();
        Fragment radio = main.getSupportFragmentManager().findFragmentByTag(RadioListenerFragment.TAG);
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.iv_back).getVisibility());
        assertEquals(1, rows.getAdapter().getItemCount());
        assertFalse(radio.isHidden());

        tapAndWait(R.id.tv_chat, 2);
        assertTrue(radio.isHidden());
        assertEquals(View.GONE, row(0).findViewById(R.id.iv_back).getVisibility());
        ViewPager pager = row(1).findViewById(R.id.topic_hvp);
        assertEquals(2, pager.getAdapter().getCount());
        // setCurrentItem delivers onPageSelected, the only place the indicator's page changes.
        pager.setCurrentItem(1);
        assertEquals(1, ((LinePageIndicator) row(1).findViewById(R.id.topic_tpi)).getCurrentPage());

        tapAndWait(R.id.tv_radio, 1);
        assertFalse(radio.isHidden());
        tapAndWait(R.id.iv_back, 2);
        assertTrue(radio.isHidden());
    }

    /**
     * Page 0 cells from index 1 open a category screen with home_topic_nine text, a Weex rank page
     * whose WebView loads the bundle URL, the confide screen and a plain category; the last cell
     * of page 1 is the more cell and opens the full topic list.
     */
    @Test
    public void eachTopicTypeOpensItsScreen() throws Exception {
        start();
        tapAndWait(R.id.tv_chat, 2);
        ViewPager pager = row(1).findViewById(R.id.topic_hvp);

        TopicCategoryActivity nine = open(TopicCategoryActivity.class, tap(cell(pager, 0, 1)));
        assertEquals("实习专区", text(nine, R.id.tv_page_title));
        assertEquals(main.getString(R.string.home_topic_nine), text(nine, R.id.tv_page_content));
        Intent rank = tap(cell(pager, 0, 2));
        assertEquals(NetworkBase.getWeexDomain() + "html/we/v1/dist/views/listener-rank/index.js", rank.getStringExtra("bundleUrl"));
        assertEquals(NetworkBase.getDOMAIN() + "html/listenerRank/index.html?downgrade=1", rank.getStringExtra("backupUrl"));
        assertEquals(rank.getStringExtra("bundleUrl"), shadowOf((WebView) open(NetworkActivity.class, rank).findViewById(R.id.web_view)).getLastLoadedUrl());
        open(ConfideActivity.class, tap(cell(pager, 0, 3)));
        TopicCategoryActivity plain = open(TopicCategoryActivity.class, tap(cell(pager, 0, 4)));
        assertEquals("婚姻家庭", text(plain, R.id.tv_page_title));

        View more = cell(pager, 1, 3);
        assertEquals("更多", ((TextView) more.findViewById(R.id.title_tv)).getText().toString());
        HomeTopicActivity all = open(HomeTopicActivity.class, tap(more));
        assertEquals(11, text(all, R.id.tv_page_content).split("\n").length);
    }

    /**
     * Screens opened straight from an Intent: the radio help page, NetworkActivity given only a
     * backup URL and params, and the all-topics screen with its title string.
     */
    @Test
    public void plainDestinationsShowWhatTheyWereOpenedWith() throws Exception {
        startServer();
        SimpleWebActivity help = open(SimpleWebActivity.class, SimpleWebActivity.getStartIntent(RuntimeEnvironment.getApplication(), SimpleWebActivity.WebPageType.RADIO_HELP));
        assertEquals(NetworkBase.getDOMAIN() + "html/radioHelp/index.html", shadowOf((WebView) help.findViewById(R.id.web_view)).getLastLoadedUrl());

        // The params Bundle becomes a query string on the backup URL: html/x.html with type 1
        // loads html/x.html?type=1.
        Intent page = new Intent(RuntimeEnvironment.getApplication(), NetworkActivity.class).putExtra("backupUrl", NetworkBase.getDOMAIN() + "html/x.html");
        Bundle params = new Bundle();
        params.putString("type", "1");
        page.putExtra("params", params);
        assertEquals(NetworkBase.getDOMAIN() + "html/x.html?type=1", shadowOf((WebView) open(NetworkActivity.class, page).findViewById(R.id.web_view)).getLastLoadedUrl());

        RadioAllTopicActivity topics = Robolectric.setupActivity(RadioAllTopicActivity.class);
        assertEquals(topics.getString(R.string.radio_all_topics), text(topics, R.id.tv_page_title));
    }

    /**
     * A prefetched GET of home/themes is handed out once by take, with the expected theme title,
     * and a second take returns null.
     */
    @Test
    public void prefetchKeepsTheResponseForThePageOnce() throws Exception {
        startServer();
        String url = NetworkBase.getDOMAIN() + "home/themes";
        RequestPrefetcher.getInstance().prefetch(HttpClient.generateGetRequest(null, url, null), 20);
        String[] kept = new String[1];
        // The first non-null take is kept from inside the condition, since each successful take
        // consumes the response.
        waitUntil(() -> (kept[0] = RequestPrefetcher.getInstance().take(url)) != null);
        assertTrue(kept[0].contains("实习专区"));
        assertNull(RequestPrefetcher.getInstance().take(url));
    }
}
