package com.app.pinealgland;

public final class BuildConfig {
    /**
     * True for the main app build; other builds add a suffix to the device's id.
     */
    public static final boolean IS_MAIN = true;
}
