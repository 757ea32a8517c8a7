/*
 * Formats as minutes:seconds with no hour field: 125 s gives 02:05 and 3725 s gives 62:05.
 */
package com.base.pinealagland.util;

import java.util.Locale;

public class TimeUtils {

    public static String convertTime_M(long seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatDuration(long millis) {
        return convertTime_M(millis / 1000);
    }
}
