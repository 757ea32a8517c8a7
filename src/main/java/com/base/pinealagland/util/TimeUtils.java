package com.base.pinealagland.util;

import java.util.Locale;

public class TimeUtils {

    /**
     * Seconds as "mm:ss"; minutes are not wrapped at 60.
     */
    public static String convertTime_M(long seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Milliseconds as "mm:ss".
     */
    public static String formatDuration(long millis) {
        return convertTime_M(millis / 1000);
    }
}
