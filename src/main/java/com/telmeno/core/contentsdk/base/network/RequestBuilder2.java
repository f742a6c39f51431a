/*
 * Collects the settings for one JSON request by passing each setter call on to a
 * NetRequest.Builder and returning itself, so calls can be chained. Headers are kept apart in
 * their own map. build hands the whole builder to a new ParsedJsonRequest for whatever result type
 * the caller asks for. Instances come only from the package-private create factory.
 */
package com.telmeno.core.contentsdk.base.network;

import android.content.Context;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RequestBuilder2 {
    final com.telmeno.core.base.net.NetRequest.Builder client;
    /**
     * Stays null until the first addHeader call, so any code that reads it must handle a builder
     * with no headers.
     */
    Map<String, String> headers;

    private RequestBuilder2(Context context) {
        client = com.telmeno.core.base.net.NetRequest.newBuilder(context);
    }

    static RequestBuilder2 create(Context context) {
        return new RequestBuilder2(context);
    }

    public RequestBuilder2 setUrl(String url) {
        client.setUrl(url);
        return this;
    }

    public RequestBuilder2 setJsonBody(JSONObject jsonObject) {
        client.setJsonBody(jsonObject);
        return this;
    }

    public RequestBuilder2 setJsonArrayBody(JSONArray jsonArray) {
        client.setJsonArrayBody(jsonArray);
        return this;
    }

    public RequestBuilder2 setListener(Response.Listener<JSONObject> listener) {
        client.setListener(listener);
        return this;
    }

    public RequestBuilder2 setErrorListener(Response.ErrorListener errorListener) {
        client.setErrorListener(errorListener);
        return this;
    }

    public RequestBuilder2 setRetryPolicy(com.android.volley.RetryPolicy retryPolicy) {
        client.setRetryPolicy(retryPolicy);
        return this;
    }

    /**
     * request method
     *
     * @return this
     */
    public RequestBuilder2 setMethod(int method) {
        client.setMethod(method);
        return this;
    }

    /**
     * request timeout
     *
     * @return this
     */
    public RequestBuilder2 setTimeout(int timeoutMs) {
        client.setTimeout(timeoutMs);
        return this;
    }

    /**
     * Adding a key that is already present replaces its earlier value, as HashMap.put does.
     */
    public RequestBuilder2 addHeader(String key, String value) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put(key, value);
        return this;
    }

    /**
     * The caller chooses the result type T at this call. The builder itself stores nothing about
     * that type.
     */
    public <T> ParsedJsonRequest<T> build() {
        return new ParsedJsonRequest<>(this);
    }
}
