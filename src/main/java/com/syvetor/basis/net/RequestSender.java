/*
 * Wraps the body in an ApiRequest, adds it to the shared Volley queue and returns a handle for
 * cancelling it. The reply reaches the listeners through Volley's delivery.
 */
package com.syvetor.basis.net;

import com.android.volley.Response;
import com.syvetor.basis.utils.ContextHolder;

import org.json.JSONObject;

/** Sends a JSON body through the Volley queue. */
public final class RequestSender {
    private RequestSender() {
    }

    public static RequestHandle send(String url, JSONObject body, Response.Listener<JSONObject> listener,
                                     Response.ErrorListener errorListener) {
        // The request's encrypt flag stays false here, so the reply is parsed as plain JSON.
        ApiRequest request = new ApiRequest(url, body, listener, errorListener);
        RequestQueueProvider.getRequestQueue(ContextHolder.getContext()).add(request);
        return RequestHandle.of(request);
    }
}
