/*
 * Each test that calls startServer gets a RadioServer whose base URL is placed in the
 * pinealgland.domain system property, and the After hook stops it; tests without a server skip the
 * stop.
 */
package com.app.pinealgland;

import android.os.Looper;

import com.base.pinealagland.util.file.SharePref;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import radioserver.RadioServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh EventBus for each test, the server stand-in on a free port
 * with its own copy of the data, and a wait that runs the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {
    protected RadioServer server;

    @Before
    public void resetEventBus() throws Exception {
        // Nulling the private static field makes the next EventBus.getDefault build a new bus, so
        // subscribers registered in earlier tests receive nothing.
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    protected RadioServer startServer() throws Exception {
        // A new copy on each start, so whatever the server writes lands in a temp file, not in
        // stubs/radioserver/radio-data.json.
        File copy = File.createTempFile("radio-data", ".json");
        copy.deleteOnExit();
        Files.copy(Paths.get("stubs/radioserver/radio-data.json"), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        server = RadioServer.start(copy.getPath(), 0);
        System.setProperty("pinealgland.domain", server.baseUrl());
        return server;
    }

    protected static void signIn(String uid, String username, boolean listener) {
        SharePref.getInstance().saveString("account_uid", uid);
        SharePref.getInstance().saveString("account_username", username);
        SharePref.getInstance().setBoolean("account_is_listener", listener);
    }

    protected static void waitUntil(BooleanSupplier condition) {
        // The condition is checked right after each idle, so one already true returns without
        // sleeping; otherwise it polls every 10 ms and fails once past 5 s.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 5 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
