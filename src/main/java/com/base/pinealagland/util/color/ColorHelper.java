/*
 * Parses color strings without throwing: whatever Color.parseColor rejects becomes black.
 */
package com.base.pinealagland.util.color;

import android.graphics.Color;

public class ColorHelper {
    public static final int DEFAULT_COLOR = Color.BLACK;

    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return DEFAULT_COLOR;
        }
    }
}
