/*
 * Sends a POST through one shared OkHttp client and reports back through Volley's listener types,
 * so callers of the Volley path keep the same callbacks. Every outcome, including an unparseable
 * URL, is posted to the main thread. A non-2xx status, a network failure or an unparseable reply
 * goes to the error listener. Only a 2xx reply that parses as a JSON object reaches the success
 * listener.
 */
package com.syvetor.basis.net;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** POSTs a text body with OkHttp and answers with the JSON reply on the main thread. */
public final class HttpRequester {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client for all calls, so its connection pool and dispatcher threads are shared.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HttpRequester() {
    }

    public static Call send(String url, String body, Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener) {
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a URL it cannot parse. The
            // error is then delivered asynchronously like the others, and null is returned instead
            // of a Call, so callers must check for null before cancelling.
            request = new Request.Builder().url(url).post(RequestBody.create(JSON, body)).build();
        } catch (IllegalArgumentException e) {
            MAIN.post(() -> errorListener.onErrorResponse(new VolleyError(e)));
            return null;
        }
        Call call = CLIENT.newCall(request);
        // enqueue runs these callbacks on OkHttp's worker threads, which is why each result is
        // posted to MAIN.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> errorListener.onErrorResponse(new VolleyError(e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // The body is read in full before the status check, which also consumes it. A
                // missing body counts as empty text, which then fails JSON parsing.
                String text = response.body() != null ? response.body().string() : "";
                if (!response.isSuccessful()) {
                    // Only the status code reaches the listener, for example "HTTP 500"; the body
                    // text read above is discarded.
                    MAIN.post(() -> errorListener.onErrorResponse(new VolleyError("HTTP " + response.code())));
                    return;
                }
                try {
                    // Parsed on the worker thread, so the main thread receives a finished object.
                    // An empty reply or a JSON array throws JSONException and becomes a
                    // ParseError.
                    JSONObject json = new JSONObject(text);
                    MAIN.post(() -> listener.onResponse(json));
                } catch (JSONException e) {
                    MAIN.post(() -> errorListener.onErrorResponse(new ParseError(e)));
                }
            }
        });
        return call;
    }
}
