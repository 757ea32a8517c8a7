/*
 * Decides whether to show a one-off settings guide dialog and reads a few device facts, such as
 * the Android ID, IMEI, screen density, storage and notification state, and the manufacturer.
 * showPromptIfNeeded keeps two SharePref values, the time of the last button click and a disabled
 * flag, to limit how often the dialog appears. The manufacturer checks all read Build.MANUFACTURER
 * through getManufacturer, and most compare without regard to case.
 */
package com.app.pinealgland.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.telephony.TelephonyManager;
import android.text.format.DateUtils;
import android.util.TypedValue;

import com.app.pinealgland.AppApplication;
import com.app.pinealgland.BuildConfig;
import com.app.pinealgland.R;
import com.app.pinealgland.activity.presenter.OnPromptFinishListener;
import com.base.pinealagland.ui.DialogHelper;
import com.base.pinealagland.util.file.SharePref;

/**
 * 手机类型的各种判断工具类
 */
public class DeviceUtils {

    private final static String LAST_PROMPT_TIME_KEY = "com.app.pinealgland.activity.LoadingActivity.PREF_LAST_PROMPT_TIME";

    private final static String DISABLE_PROMPT_TIME_KEY = "com.app.pinealgland.activity.LoadingActivity.PREF_DISABLE_PROMPT_TIME";

    private final static String[] MANUFACTURERS ={
        "",
        "vivo",
        "OPPO",
        "",
        "",
        "360",
        "Letv",
        "samsung",
        ""
    };

    /**
     * When BuildConfig.IS_MAIN is false a fixed suffix is appended, so one device gives different
     * IDs across builds.
     */
    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!BuildConfig.IS_MAIN) {
            androidId = androidId + "_com.app.pinealgland.tv";
        }
        return androidId;
    }

    public static String getDeviceId2(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // TelephonyManager.getDeviceId needs the READ_PHONE_STATE permission and throws
        // SecurityException without it.
        return telephonyManager.getDeviceId();
    }

    public static float dpToPx(float dp) {
        Resources r = AppApplication.getAppContext().getResources();
        // Uses the application's display metrics, so at density 2.0 a value of 16dp gives 32px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    /**
     * 外部存储是否可用(存在且具有读写权限)
     */
    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts, so MEDIA_MOUNTED_READ_ONLY returns false.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * 通知是否开启
     */
    public static boolean areNotificationsEnabled2(Activity activity) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(activity);
        return manager.areNotificationsEnabled();
    }

    /**
     * Show prompt
     */
    public static void showPrompt(Activity activity) {
        // Passes no listener, so nothing is called back when the dialog closes.
        showPromptIfNeeded(activity, null);
    }

    /**
     * 显示设置引导提示
     *
     * @param context 上下文
     * @param listener 回调，在弹框按钮点击或无需弹框时回调
     */
    public static void showPromptIfNeeded(final Activity context, final OnPromptFinishListener listener) {
        long last = SharePref.getInstance().getLong(LAST_PROMPT_TIME_KEY);

        // 最后弹框时间离当前的天数
        int diff = (int) ((System.currentTimeMillis() - last) / DateUtils.DAY_IN_MILLIS);
        // 弹框被禁用
        boolean disabled = SharePref.getInstance().getBoolean(DISABLE_PROMPT_TIME_KEY);

        String content = "";
        if (!disabled) {

            String manufacturer = getManufacturer();
            // Matching here is case-sensitive, unlike the isVivo-style helpers, so a manufacturer
            // of "Vivo" matches none of these branches.
            if ("".equals(manufacturer)) {
                content = "";
            } else if ("".equals(manufacturer)) {
                content = "";
            } else if ("vivo".equals(manufacturer)) {
                content = "";
            } else if ("".equals(manufacturer)) {
                content = "";
            } else if ("Letv".equals(manufacturer)) {
                content = "";
            } else if ("samsung".equals(manufacturer)) {
                content = "";
            } else if ("OPPO".equals(manufacturer)) {
                content = "";
            } else if ("".equals(manufacturer)) {
                content = "";
            }
            // The click handler records the time that later calls measure diff from, and it calls
            // the listener only after the user presses the button.
            Dialog dialog = DialogHelper.createDialog(context, "", content, R.string.iknow, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SharePref.getInstance().setLong(LAST_PROMPT_TIME_KEY, System.currentTimeMillis());
                    if (listener != null) {
                        listener.onFinish();
                    }
                }
            });
            // Without this, back or an outside touch would close the dialog without storing the
            // time or calling the listener.
            dialog.setCancelable(false);
            dialog.show();
            // The flag is set only when the stored time is less than one day old at the moment the
            // dialog is shown.
            if (diff == 0) {
                SharePref.getInstance().setBoolean(DISABLE_PROMPT_TIME_KEY, true);
            }
        } else if (diff >= 7) {
            // 弹框被禁用，并已经可以下一次弹框
            SharePref.getInstance().setBoolean(DISABLE_PROMPT_TIME_KEY, false);
            // The flag was just cleared, so this second call takes the showing branch and does not
            // recurse again. For example, a click eight days ago gives diff 8 and shows the dialog
            // again.
            showPromptIfNeeded(context, listener);
        } else {
            // Disabled and fewer than seven days have passed, for example a click three days ago,
            // so no dialog is shown and the caller continues at once.
            if (listener != null) {
                listener.onFinish();
            }
        }
    }

    /**
     * 是否是有配置提示的手机种类
     */
    public static boolean isInManufacturerList() {
        for (String manufacturer : MANUFACTURERS) {
            // getManufacturer is called again on each pass, and the case-insensitive match lets
            // "VIVO" match "vivo".
            if (manufacturer.equalsIgnoreCase(getManufacturer())) {
                return true;
            }
        }
        return false;
    }

    public static String getManufacturer() {
        // Build.MANUFACTURER is fixed for the device, so every helper below gives the same answer
        // for the life of the process.
        return Build.MANUFACTURER;
    }

    public static boolean isEmptyManufacturer() {
        return "".equalsIgnoreCase(getManufacturer());
    }

    public static boolean isVivo() {
        // Ignores case, so "VIVO" and "Vivo" both return true.
        return "vivo".equalsIgnoreCase(getManufacturer());
    }

    public static boolean isOppo() {
        return "OPPO".equalsIgnoreCase(getManufacturer());
    }

    public static boolean isEmptyManufacturer2() {
        return "".equalsIgnoreCase(getManufacturer());
    }

    public static boolean isEmptyManufacturer3() {
        return "".equalsIgnoreCase(getManufacturer());
    }
}
