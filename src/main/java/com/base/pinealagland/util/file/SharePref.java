/*
 * A lazily created singleton over one private preferences file named pinealgland; every getter
 * falls back to false, 0 or the empty string, and every setter commits with apply.
 */
package com.base.pinealagland.util.file;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.pinealgland.AppApplication;

/**
 * The app's settings, one SharedPreferences file.
 */
public class SharePref {
    private static SharePref instance;
    private final Context context;
    private final SharedPreferences preferences;

    private SharePref(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("pinealgland", Context.MODE_PRIVATE);
    }

    public static synchronized SharePref getInstance() {
        // Rebuilt whenever the application context is not the one it was built with, so the
        // returned instance always wraps the current application context; synchronized keeps two
        // threads from building it at once.
        if (instance == null || instance.context != AppApplication.getAppContext()) {
            instance = new SharePref(AppApplication.getAppContext());
        }
        return instance;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        // apply writes to disk in the background, but a read through these same preferences sees
        // the value at once.
        preferences.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public void setLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void saveString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
