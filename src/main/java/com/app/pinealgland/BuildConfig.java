package com.app.pinealgland;

public final class BuildConfig {
    public static final boolean IS_MAIN = true;
}
