/*
 * Single entry point for ad-hoc requests on the process-wide Volley queue. The builder collects
 * the URL, method, body, listeners, timeout and tag. request() then picks a path. With a JSON
 * object or array body, it builds the signed header, wraps the body as {"data": body}, encodes it
 * and sends a JsonServerRequest, which decodes the answer and checks its code. Without a body, it
 * sends a StringRequest that hands back the raw text. Every request gets a retry policy before it
 * is queued.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.telmeno.core.encode.EncodeUtils;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One request through the Volley queue.
 * A request with a JSON body goes to the app's server: the signed common header rides in an HTTP header,
 * the body {"data": ...} is encrypted ({@link EncodeUtils}), the answer is decrypted and its "code" must be 0
 * (else a {@link StarbabaServerError}); the listener gets the answer object.
 * A request without body is a plain URL call (bid win/loss notices): the listener gets the text.
 */
public class NetRequest<T> {
    /**
     * HTTP header that carries the signed common header JSON as text.
     */
    static final String HEADER_NAME = "X-Header";
    static final String KEY_DATA = "data";
    static final String KEY_CODE = "code";
    static final String KEY_MSG = "msg";
    /**
     * Applies only when neither a retry policy nor a positive timeout was set.
     */
    private static final int DEFAULT_TIMEOUT_MS = 10000;

    /**
     * The builder itself is kept, not a snapshot, so changes made to it after build() and before
     * request() still take effect.
     */
    private final Builder<T> builder;

    NetRequest(Builder<T> builder) {
        this.builder = builder;
    }

    /**
     * Starts typed as a text builder; json() or setJsonArrayBody() retypes the same object to
     * JSONObject.
     */
    public static Builder<String> builder(Context context) {
        return new Builder<>(context);
    }

    /**
     * Same as builder(context).
     */
    public static Builder<String> requestBuilder(Context context) {
        return builder(context);
    }

    /**
     * Same as builder(context).
     */
    public static Builder<String> newBuilder(Context context) {
        return builder(context);
    }

    /** sends the request */
    public void request() {
        // An object body wins over an array body when both are set; with neither, the request is a
        // plain text call whatever the method.
        Request<?> request = builder.jsonBody != null || builder.jsonArrayBody != null ? createJsonRequest() : createStringRequest();
        // Example: setTimeout(3000) with no retry policy gives a 3000 ms timeout, zero retries and
        // a backoff multiplier of 1; a timeout of 0 or less falls back to 10000 ms.
        request.setRetryPolicy(builder.retryPolicy != null ? builder.retryPolicy
                : new DefaultRetryPolicy(builder.timeoutMs > 0 ? builder.timeoutMs : DEFAULT_TIMEOUT_MS, 0, 1f));
        if (builder.tag != null) {
            request.setTag(builder.tag);
        }
        // The queue is created on first use from this builder's context and shared afterwards.
        RequestQueueProvider.getRequestQueue(builder.context).add(request);
    }

    /** the same as {@link #request()} */
    public void execute() {
        request();
    }

    @SuppressWarnings("unchecked")
    private Request<String> createStringRequest() {
        // The listener is stored without a type and is cast back to the text listener that this
        // path delivers to.
        Response.Listener<String> listener = (Response.Listener<String>) builder.listener;
        // With no success listener the text is dropped; errors still go to the error listener if
        // one is set.
        return new StringRequest(builder.method, builder.url, response -> {
            if (listener != null) {
                listener.onResponse(response);
            }
        }, builder.errorListener);
    }

    private Request<JSONObject> createJsonRequest() {
        JSONObject header = NetParamsHelper.buildHeaderJson(builder.context);
        try {
            // Signed over all header entries before "sign" is added, as in BaseRequest.send().
            header.put("sign", EncodeUtils.sign(header));
        } catch (JSONException e) {
            // plain key: cannot happen
        }
        JSONObject wrapper = new JSONObject();
        try {
            // The server reads the payload under "data": {"a":1} is sent as {"data":{"a":1}}
            // before encoding.
            wrapper.put(KEY_DATA, builder.jsonBody != null ? builder.jsonBody : builder.jsonArrayBody);
        } catch (JSONException e) {
            // plain key: cannot happen
        }
        // The encoded wrapper becomes the raw body, and the header JSON text travels in X-Header.
        return new JsonServerRequest(builder.method, builder.url, header.toString(), EncodeUtils.encode(wrapper.toString()),
                builder.listener, builder.errorListener);
    }

    /** the Volley request of the server protocol described above */
    static final class JsonServerRequest extends Request<JSONObject> {
        /**
         * Header text, encoded body and listener are fixed at construction, so every attempt
         * Volley makes sends the same values.
         */
        private final String headerValue;
        private final String body;
        private final Response.Listener<?> listener;

        JsonServerRequest(int method, String url, String headerValue, String body, Response.Listener<?> listener,
                          Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.headerValue = headerValue;
            this.body = body;
            this.listener = listener;
        }

        @Override
        public Map<String, String> getHeaders() {
            // A fresh map per call holding only X-Header; no other custom headers are sent.
            Map<String, String> headers = new HashMap<>();
            headers.put(HEADER_NAME, headerValue);
            return headers;
        }

        @Override
        public String getBodyContentType() {
            // The body is encoded text rather than JSON, so it is declared as plain UTF-8 text.
            return "text/plain; charset=utf-8";
        }

        @Override
        public byte[] getBody() {
            return body.getBytes(StandardCharsets.UTF_8);
        }

        @Override
        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
            try {
                // Read as UTF-8 and decoded before parsing; any failure in decoding or parsing
                // becomes a ParseError through the catch below.
                JSONObject answer = new JSONObject(EncodeUtils.decode(new String(response.data, StandardCharsets.UTF_8)));
                // A missing code reads as -1 and fails. For example, {"code":0,...} succeeds,
                // while {"code":3,"msg":"x"} becomes a server error with code 3 and message "x".
                int code = answer.optInt(KEY_CODE, -1);
                if (code != 0) {
                    StarbabaServerError error = new StarbabaServerError();
                    error.setErrorCode(code);
                    error.setMessage(answer.optString(KEY_MSG));
                    return Response.error(error);
                }
                // The cache entry is derived from the response headers, as usual for Volley.
                return Response.success(answer, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        protected void deliverResponse(JSONObject response) {
            // A raw cast is needed because the field lost its type parameter; the listener
            // receives the whole decoded answer, code included.
            if (listener != null) {
                ((Response.Listener) listener).onResponse(response);
            }
        }
    }

    /**
     * Builder; the answer type follows the body: text for a plain call, {@link JSONObject} once a JSON body is set.
     */
    public static class Builder<T> {
        /**
         * Package-private fields that NetRequest reads directly at the moment request() runs.
         */
        final Context context;
        String url;
        /**
         * GET by default, even when a JSON body is set; call method() to send POST.
         */
        int method = Request.Method.GET;
        JSONObject jsonBody;
        JSONArray jsonArrayBody;
        Response.Listener<?> listener;
        Response.ErrorListener errorListener;
        RetryPolicy retryPolicy;
        /**
         * 0 means unset, so the default timeout applies.
         */
        int timeoutMs;
        /**
         * Settable only inside this package; it becomes the Volley request tag, which
         * RequestQueue.cancelAll(tag) can match.
         */
        Object tag;

        Builder(Context context) {
            this.context = context;
        }

        public Builder<T> url(String url) {
            this.url = url;
            return this;
        }

        public Builder<T> setUrl(String url) {
            return url(url);
        }

        @SuppressWarnings("unchecked")
        public Builder<JSONObject> json(JSONObject json) {
            this.jsonBody = json;
            return (Builder<JSONObject>) (Builder<?>) this;
        }

        public Builder<JSONObject> setJsonBody(JSONObject json) {
            return json(json);
        }

        public Builder<JSONObject> setRequestData(JSONObject json) {
            return json(json);
        }

        @SuppressWarnings("unchecked")
        public Builder<JSONObject> setJsonArrayBody(JSONArray jsonArray) {
            this.jsonArrayBody = jsonArray;
            return (Builder<JSONObject>) (Builder<?>) this;
        }

        /**
         * Replaces any earlier listener; only one success listener is kept.
         */
        public Builder<T> success(Response.Listener<T> listener) {
            this.listener = listener;
            return this;
        }

        public Builder<T> setListener(Response.Listener<T> listener) {
            return success(listener);
        }

        public Builder<T> setSuccessListener(Response.Listener<T> listener) {
            return success(listener);
        }

        /**
         * Replaces any earlier error listener; null means errors are not reported.
         */
        public Builder<T> fail(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public Builder<T> setErrorListener(Response.ErrorListener errorListener) {
            return fail(errorListener);
        }

        public Builder<T> method(int method) {
            this.method = method;
            return this;
        }

        public Builder<T> setMethod(int method) {
            return method(method);
        }

        public Builder<T> setTimeout(int timeoutMs) {
            this.timeoutMs = timeoutMs;
            return this;
        }

        /**
         * A policy set here overrides setTimeout completely.
         */
        public Builder<T> setRetryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        Builder<T> tag(Object tag) {
            this.tag = tag;
            return this;
        }

        /**
         * The NetRequest reads this builder when request() runs, not now.
         */
        public NetRequest<T> build() {
            return new NetRequest<>(this);
        }
    }
}
