/*
 * Walks the topic flow. RadioTopicActivity shows the server's services as tabs with a grid of
 * items. Confirm starts RadioReasonActivity with the chosen item, and confirming a reason posts
 * SelectTopicSuccessEvent, saves the text under "radio_reason" and starts TalkerRadioLiveActivity.
 * Robolectric only queues started Intents, so the tests take them from the application shadow and
 * build each next activity themselves. The other tests cover cancelling, leaving the reason screen
 * with text typed, a service with no items, and no services at all.
 */
package com.app.pinealgland.ui.songYu.radio.view;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.app.pinealgland.MainActivity;
import com.app.pinealgland.R;
import com.app.pinealgland.TestSupport;
import com.app.pinealgland.event.SelectTopicSuccessEvent;
import com.base.pinealagland.util.file.SharePref;
import com.google.gson.JsonArray;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pick a service item, give a reason, land in the talker's radio (the radio tab hosts it). */
public class RadioTopicFlowTest extends TestSupport {

    /**
     * Keeps only the most recent SelectTopicSuccessEvent; it stays null if none is posted.
     */
    public static class Picked {
        SelectTopicSuccessEvent event;

        @Subscribe
        public void on(SelectTopicSuccessEvent e) {
            event = e;
        }
    }

    private RadioTopicActivity openPicker() {
        // A MainActivity is set up before the picker, in line with the class note that the radio
        // tab hosts the flow.
        Robolectric.buildActivity(MainActivity.class).setup();
        return Robolectric.buildActivity(RadioTopicActivity.class,
                RadioTopicActivity.getStartIntent(RuntimeEnvironment.getApplication(), "1001")).setup().get();
    }

    /**
     * Each call removes one Intent from Robolectric's queue of started activities and returns null
     * once the queue is empty, which the cancel and no-service tests assert.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void pickedItemAndReasonStartTheTalkersRadio() throws Exception {
        startServer();
        RadioTopicActivity picker = openPicker();
        TabLayout tabs = picker.findViewById(R.id.tab_layout);
        RecyclerView grid = picker.findViewById(R.id.recycler_view);
        // Expects two service tabs, with three items under the first.
        waitUntil(() -> tabs.getTabCount() == 2 && grid.getAdapter().getItemCount() == 3);
        // Selecting the second tab is expected to swap the grid to that service's four items.
        tabs.getTabAt(1).select();
        waitUntil(() -> grid.getAdapter().getItemCount() == 4 && grid.findViewHolderForAdapterPosition(1) != null);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        picker.findViewById(R.id.tv_confirm).performClick();
        assertTrue(picker.isFinishing());

        // Builds the reason screen from the Intent the picker's confirm started, so the chosen
        // topic reaches it only through that Intent.
        RadioReasonActivity reason = Robolectric.buildActivity(RadioReasonActivity.class, nextStarted()).setup().get();
        assertEquals("职场", ((TextView) reason.findViewById(R.id.tv_topic)).getText().toString());
        Picked picked = new Picked();
        // Registered before confirming so the event posted by the reason screen is caught.
        EventBus.getDefault().register(picked);
        ((EditText) reason.findViewById(R.id.et_reason)).setText("想换工作");
        reason.findViewById(R.id.tv_confirm).performClick();
        // Runs pending main-looper work so that the posted event and the started activity exist
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        // The chosen item is expected to have topic id "22" under service type "职场".
        assertEquals("22", picked.event.getTopicId());
        assertEquals("职场", picked.event.getTopicType());
        assertTrue(reason.isFinishing());
        assertEquals(TalkerRadioLiveActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The typed reason must be saved in SharePref as well as sent on.
        assertEquals("想换工作", SharePref.getInstance().getString("radio_reason"));
    }

    @Test
    public void cancelClosesAndLeavingTheReasonKeepsWhatWasTyped() throws Exception {
        startServer();
        RadioTopicActivity picker = openPicker();
        picker.findViewById(R.id.view_cancel).performClick();
        assertTrue(picker.isFinishing());

        // Opened directly with its start intent, without passing through the picker.
        ActivityController<RadioReasonActivity> reason = Robolectric.buildActivity(RadioReasonActivity.class,
                RadioReasonActivity.getStartIntent(picker, "情感", "12")).setup();
        ((EditText) reason.get().findViewById(R.id.et_reason)).setText("睡不着");
        reason.get().onBackPressed();
        // Finishes the whole lifecycle, so the typed text is saved by the time the screen is
        // destroyed. No further activity may be started.
        reason.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("睡不着", SharePref.getInstance().getString("radio_reason"));
        assertNull(nextStarted());
    }

    @Test
    public void aServiceWithoutItemsShowsNoneAndConfirmDoesNothing() throws Exception {
        // Empties the item list of the first service while the service itself remains.
        startServer().data().getAsJsonArray("services").get(0).getAsJsonObject().add("childList", new JsonArray());
        RadioTopicActivity picker = openPicker();
        TabLayout tabs = picker.findViewById(R.id.tab_layout);
        RecyclerView grid = picker.findViewById(R.id.recycler_view);
        waitUntil(() -> tabs.getTabCount() == 2);
        // Confirm with an empty grid must neither finish the picker nor start anything.
        picker.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, grid.getAdapter().getItemCount());
        assertFalse(picker.isFinishing());
        tabs.getTabAt(1).select();
        // Selecting the second service tab still shows its four items.
        assertEquals(4, grid.getAdapter().getItemCount());
    }

    @Test
    public void withNoServicesConfirmDoesNothing() throws Exception {
        // Replaces the service list with an empty array.
        startServer().data().add("services", new JsonArray());
        RadioTopicActivity picker = openPicker();
        // With no services there is no UI change to wait for, so the looper is idled 50 times with
        // 10 ms sleeps, about half a second, to let the load complete.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        picker.findViewById(R.id.tv_confirm).performClick();

        assertEquals(0, ((TabLayout) picker.findViewById(R.id.tab_layout)).getTabCount());
        assertFalse(picker.isFinishing());
        assertNull(nextStarted());
    }
}
