package com.app.pinealgland.utils;

import com.tencent.mars.xlog.Log;

/**
 * Analytics stand-in: the analytics service is not part of this app, so events are only logged.
 */
public class BinGoUtils {
    private static final BinGoUtils INSTANCE = new BinGoUtils();

    public static BinGoUtils getInstances() {
        return INSTANCE;
    }

    public void track(String event, String label) {
        Log.i("BinGoUtils", "track: " + event + " / " + label);
    }
}
