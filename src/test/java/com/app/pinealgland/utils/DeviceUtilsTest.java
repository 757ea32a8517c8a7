/*
 * Calls DeviceUtils from a ConfideActivity. One test covers the prompt dialog, whose showing is
 * governed by two SharePref keys: the time of the last prompt and a disabled flag. The other
 * checks device queries answered by Robolectric shadows: Android id, device id, dp conversion,
 * storage state, notification state and manufacturer checks. The prompt test calls
 * showPromptIfNeeded repeatedly on one activity and counts listener calls in finished.
 */
package com.app.pinealgland.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;

import com.app.pinealgland.BuildConfig;
import com.app.pinealgland.TestSupport;
import com.app.pinealgland.activity.presenter.OnPromptFinishListener;
import com.app.pinealgland.ui.listener.view.ConfideActivity;
import com.base.pinealagland.util.file.SharePref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** DeviceUtils called from an activity of the app. */
public class DeviceUtilsTest extends TestSupport {

    /**
     * SharePref key for the time the prompt last showed; the test expects it within 60000 ms of
     * now after a prompt.
     */
    private static final String LAST = "com.app.pinealgland.activity.LoadingActivity.PREF_LAST_PROMPT_TIME";
    /**
     * SharePref key for the boolean that suppresses the prompt.
     */
    private static final String DISABLED = "com.app.pinealgland.activity.LoadingActivity.PREF_DISABLE_PROMPT_TIME";
    /**
     * A field rather than a local because the listener lambda increments it.
     */
    private int finished;

    /**
     * Asserts the latest dialog is showing, presses its positive button and idles the looper so
     * dismissal and the listener run. Returns the dialog for identity checks.
     */
    private static Dialog pressIKnow() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void promptIsDisabledBySecondShowingOfADayUntilSevenDaysPass() {
        Activity activity = Robolectric.setupActivity(ConfideActivity.class);
        OnPromptFinishListener listener = () -> finished++;
        SharePref pref = SharePref.getInstance();

        // The first prompt calls the listener only once the button is pressed, records the time
        // and leaves the flag off.
        DeviceUtils.showPromptIfNeeded(activity, listener);
        pressIKnow();
        assertEquals(1, finished);
        assertTrue(System.currentTimeMillis() - pref.getLong(LAST) < 60000);
        assertFalse(pref.getBoolean(DISABLED));

        // A second showing on the same day sets the disabled flag.
        DeviceUtils.showPromptIfNeeded(activity, listener);
        Dialog second = pressIKnow();
        assertEquals(2, finished);
        assertTrue(pref.getBoolean(DISABLED));

        // While disabled, no new dialog appears (the latest is still the second), but the listener
        // still runs, so the count reaches 3.
        DeviceUtils.showPromptIfNeeded(activity, listener);
        assertEquals(3, finished);
        assertSame(second, ShadowDialog.getLatestDialog());

        // Moves the last time back 8 days, past the seven-day limit. The flag is cleared and a new
        // dialog is shown.
        pref.setLong(LAST, System.currentTimeMillis() - 8L * 24 * 60 * 60 * 1000);
        DeviceUtils.showPromptIfNeeded(activity, listener);
        assertFalse(pref.getBoolean(DISABLED));
        assertNotSame(second, pressIKnow());
        assertEquals(4, finished);
        assertTrue(System.currentTimeMillis() - pref.getLong(LAST) < 60000);
    }

    @Test
    public void deviceCallsAnswerFromTheDevice() {
        Activity activity = Robolectric.setupActivity(ConfideActivity.class);
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        assertEquals("a1b2", DeviceUtils.getAndroidId(activity));
        // With IS_MAIN false the package suffix is appended to the id. The static flag is set back
        // to true right after because it is shared by everything that runs later.
        BuildConfig.IS_MAIN = false;
        assertEquals("a1b2_com.app.pinealgland.tv", DeviceUtils.getAndroidId(activity));
        BuildConfig.IS_MAIN = true;
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        assertEquals("860000000000001", DeviceUtils.getDeviceId2(activity));
        // dpToPx(10) must equal 10 times the display density, within 0.01.
        assertEquals(10 * activity.getResources().getDisplayMetrics().density, DeviceUtils.dpToPx(10), 0.01f);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(DeviceUtils.isExternalStorageMounted());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertFalse(DeviceUtils.isExternalStorageMounted());
        shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        assertFalse(DeviceUtils.areNotificationsEnabled2(activity));

        ShadowBuild.setManufacturer("vivo");
        assertEquals("vivo", DeviceUtils.getManufacturer());
        // One manufacturer value counts as in the list and none of the empty-manufacturer checks
        // hold for it.
        assertTrue(DeviceUtils.isVivo() && DeviceUtils.isInManufacturerList());
        assertFalse(DeviceUtils.isOppo() || DeviceUtils.isEmptyManufacturer() || DeviceUtils.isEmptyManufacturer2() || DeviceUtils.isEmptyManufacturer3());
        ShadowBuild.setManufacturer("OPPO");
        // The upper-case value still satisfies isOppo.
        assertTrue(DeviceUtils.isOppo() && DeviceUtils.isInManufacturerList());
        assertFalse(DeviceUtils.isVivo());
        ShadowBuild.setManufacturer("Google");
        // A manufacturer outside the list gives false.
        assertFalse(DeviceUtils.isInManufacturerList());
    }
}
