package com.base.pinealagland.util.color;

import android.graphics.Color;

public class ColorHelper {
    public static final int DEFAULT_COLOR = Color.BLACK;

    /**
     * Parses a colour such as "#FF9800"; a value that can't be parsed gives {@link #DEFAULT_COLOR}.
     */
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return DEFAULT_COLOR;
        }
    }
}
