/*
 * Serializes the JSON body to text and hands it to HttpRequester, so the reply reaches
 * Volley-style listeners on the main thread without going through the Volley queue.
 */
package com.syvetor.basis.net;

import com.android.volley.Response;

import org.json.JSONObject;

import okhttp3.Call;

/** Sends a JSON body over OkHttp instead of the Volley queue. */
public final class AltRequestSender {
    private AltRequestSender() {
    }

    public static Call send(String url, JSONObject body, Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener) {
        // A null body throws NullPointerException here, before any request is built.
        return HttpRequester.send(url, body.toString(), listener, errorListener);
    }
}
