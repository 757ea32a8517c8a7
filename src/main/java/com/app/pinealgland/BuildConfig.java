package com.app.pinealgland;

public final class BuildConfig {
    public static boolean IS_MAIN = true;
}
