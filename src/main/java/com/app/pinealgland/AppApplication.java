/*
 * Keeps the running Application reachable from static code and builds the Dagger ActivityComponent
 * once at startup; both are set in onCreate.
 */
package com.app.pinealgland;

import android.app.Application;
import android.content.Context;

import com.app.pinealgland.injection.ActivityComponent;
import com.app.pinealgland.injection.DaggerActivityComponent;

public class AppApplication extends Application {
    private static AppApplication instance;
    private ActivityComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        component = DaggerActivityComponent.create();
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static Context getAppContext() {
        return instance;
    }

    public ActivityComponent getComponent() {
        return component;
    }
}
