/*
 * Each number parser tries its exact type first, then falls back to double parsing and truncates,
 * so null or text that is no number ends at 0.
 */
package com.base.pinealagland.util;

/**
 * Lenient parsing of the server's string values: anything that is not a number gives 0.
 */
public class ParseUtils {

    public static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            // Example: "3.7" fails Integer.parseInt, parses as 3.7 and gives 3.
            return (int) parseFloat(value);
        }
    }

    public static float parseFloat(String value) {
        return (float) toDouble(value);
    }

    public static boolean parseBoolean(String value) {
        // Only "1" or "true" in any letter case is true; null is false.
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    public static int toInt(String value) {
        return parseInt(value);
    }

    public static long toLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return (long) toDouble(value);
        }
    }

    public static double toDouble(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean toBoolean(String value) {
        return parseBoolean(value);
    }
}
