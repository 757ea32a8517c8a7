/*
 * Sends GET and POST requests to the server domain through one shared OkHttp client, and reports
 * each result on the main thread. get builds its URL with generateGetRequest, which appends the
 * map as query parameters, while post form-encodes its map. Both hand the request to enqueue.
 * enqueue runs the call asynchronously, reads the whole body on OkHttp's thread, then posts
 * onSuccess for a 2xx status or onFailure for any other status or an I/O error.
 */
package com.app.pinealgland.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.app.pinealgland.injection.util.network.NetworkBase;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Calls to the app's server. Paths are relative to {@link NetworkBase#getDOMAIN()}; callbacks run
 * on the main thread.
 */
public class HttpClient {
    /**
     * One client is shared by every call, so connections and threads are pooled across all
     * requests.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Every callback is posted through this main-looper handler, so callers may touch views inside
     * onSuccess and onFailure.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface Callback {
        void onSuccess(String body);

        void onFailure(String message);
    }

    /**
     * context is never read here, which is why get can pass null. Unlike post, null values are not
     * replaced with empty strings.
     */
    public static Request generateGetRequest(Context context, String url, Map<String, String> params) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return new Request.Builder().url(builder.build()).build();
    }

    public static void get(String path, Map<String, String> params, Callback callback) {
        enqueue(generateGetRequest(null, NetworkBase.getDOMAIN() + path, params), callback);
    }

    public static void post(String path, Map<String, String> form, Callback callback) {
        FormBody.Builder body = new FormBody.Builder();
        if (form != null) {
            for (Map.Entry<String, String> entry : form.entrySet()) {
                // A null form value is sent as an empty string, so the field is still present in
                // the body.
                body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        enqueue(new Request.Builder().url(NetworkBase.getDOMAIN() + path).post(body.build()).build(), callback);
    }

    private static void enqueue(Request request, Callback callback) {
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The exception message may be null; String.valueOf turns that into the text
                // "null" instead of passing null to the callback.
                MAIN.post(() -> callback.onFailure(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on OkHttp's worker thread, before posting, so the main
                // thread never does network reads.
                String body = response.body().string();
                // isSuccessful means a 200 to 299 status. Any other status sends the body text to
                // onFailure.
                boolean ok = response.isSuccessful();
                MAIN.post(() -> {
                    if (ok) {
                        callback.onSuccess(body);
                    } else {
                        callback.onFailure(body);
                    }
                });
            }
        });
    }
}
