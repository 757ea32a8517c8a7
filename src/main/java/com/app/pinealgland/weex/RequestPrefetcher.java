/*
 * Fetches a request's body in the background on OkHttp's threads and keeps it by URL for a set
 * number of seconds, for take to hand out once. A failure or a non-success code is only logged.
 */
package com.app.pinealgland.weex;

import com.tencent.mars.xlog.Log;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches a page's data before the page opens and keeps the response for a number of seconds, for
 * the page to take. A failed fetch is only logged.
 */
public class RequestPrefetcher {

    private static final String TAG = "RequestPrefetcher";
    private static final RequestPrefetcher INSTANCE = new RequestPrefetcher();

    private final OkHttpClient client = new OkHttpClient();
    /**
     * Keyed by the full URL string. It is written from OkHttp's callback threads and read by take
     * from other threads, hence the concurrent map.
     */
    private final Map<String, Kept> kept = new ConcurrentHashMap<>();

    public static RequestPrefetcher getInstance() {
        return INSTANCE;
    }

    public void prefetch(final Request request, final int seconds) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "prefetch failed: " + request.url() + " " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful()) {
                        // Expiry is an absolute time: seconds 30 stored at time t gives t + 30000
                        // ms. The long multiplication keeps large second counts from overflowing
                        // int. A second prefetch of the same URL replaces the first entry.
                        kept.put(request.url().toString(), new Kept(body.string(), System.currentTimeMillis() + seconds * 1000L));
                    } else {
                        Log.w(TAG, "prefetch failed: " + request.url() + " HTTP " + response.code());
                    }
                }
            }
        });
    }

    /**
     * Removes the entry whether or not it has expired, so each body is handed out at most once.
     * Returns null if nothing was kept, the entry has expired, or the response has not arrived
     * yet.
     */
    public String take(String url) {
        Kept k = kept.remove(url);
        return k != null && System.currentTimeMillis() < k.expiresAt ? k.body : null;
    }

    private static class Kept {
        final String body;
        final long expiresAt;

        Kept(String body, long expiresAt) {
            this.body = body;
            this.expiresAt = expiresAt;
        }
    }
}
