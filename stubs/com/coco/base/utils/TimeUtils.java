/*
 * Stand-in for com.coco.base.utils.TimeUtils (not served by a registry): only millis2String.
 */
package com.coco.base.utils;

import java.text.DateFormat;
import java.util.Date;

public class TimeUtils {

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }
}
