/*
 * Launches the app signed in as the account from the server's data and waits until the first
 * living room's title is among the visible texts, then renders the decor view into a PNG and
 * prints the texts.
 */
package com.app.pinealgland;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The start: the server stand-in with its data, the signed-in account of that data, and the
 * launcher activity on the radio tab. Saves target/start-screen.png and prints the texts shown.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends TestSupport {

    @Test
    public void launcherShowsTheRadioTabFromTheServer() throws Exception {
        // The account is read from the same data the server serves, so uid, name and listener flag
        // match its records.
        JsonObject account = startServer().data().getAsJsonObject("account");
        signIn(account.get("uid").getAsString(), account.get("username").getAsString(), account.get("isListener").getAsBoolean());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first key of living names the room whose title is awaited; Gson's JsonObject keeps
        // the file's key order.
        String liveId = server.data().getAsJsonObject("living").keySet().iterator().next();
        String firstLive = server.data().getAsJsonObject("rooms").getAsJsonObject(liveId).get("title").getAsString();
        List<String> texts = new ArrayList<>();
        // The list is cleared on each poll, so after the wait it holds only the last, matching
        // snapshot.
        waitUntil(() -> {
            texts.clear();
            collectTexts(activity.getWindow().getDecorView(), texts);
            return texts.contains(firstLive);
        });
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Start screen shows: " + texts);
        assertTrue(texts.size() > 3);
    }

    /**
     * Depth-first walk that skips any view that is not VISIBLE together with its whole subtree,
     * and records non-empty TextView texts in tree order.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
