/*
 * Template for typed requests sent through a Volley queue that the caller supplies. A subclass's
 * builder collects the context, queue, method, URL and listeners, and the constructor copies them
 * into fields. send() builds the common header with NetParamsHelper, adds its signature under
 * "sign", asks the subclass's createRequest for the concrete Volley request and queues it. The
 * request made by the last send() is kept so that cancel() can stop it; calling cancel() before
 * send() does nothing.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.telmeno.core.encode.EncodeUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of typed requests (e.g. protobuf): the subclass makes the Volley request from the signed header
 * value and the JSON request data; {@link #send()} puts it on the queue.
 *
 * @param <B> the request type itself
 * @param <T> the answer type
 */
public abstract class BaseRequest<B extends BaseRequest<B, T>, T> {
    protected final Context context;
    protected final RequestQueue requestQueue;
    protected int method;
    protected String url;
    /** kind of body: 0 = the subclass's own body, 1 = JSON */
    protected int requestType = 1;
    protected RetryPolicy retryPolicy;
    protected JSONObject requestData;
    protected Response.Listener<T> responseListener;
    protected Response.ErrorListener responseErrorListener;
    private Request<?> request;

    @SuppressWarnings("unchecked")
    protected BaseRequest(BaseRequestBuilder builder) {
        context = builder.context;
        requestQueue = builder.requestQueue;
        method = builder.method;
        url = builder.url;
        retryPolicy = builder.retryPolicy;
        requestData = builder.requestData;
        responseListener = builder.responseListener;
        responseErrorListener = builder.responseErrorListener;
    }

    /**
     * Subclass hook: gets the signed header as JSON text and the request data, which may be null,
     * and returns the Volley request; send() queues the result without a null check.
     */
    protected abstract Request<?> createRequest(String headerValue, JSONObject requestBody);

    public void send() {
        JSONObject header = NetParamsHelper.buildHeaderJson(context);
        try {
            // The signature is computed over the header before "sign" is put in, so it covers
            // every other header entry.
            header.put("sign", EncodeUtils.sign(header));
        } catch (JSONException e) {
            // plain key: cannot happen
        }
        // The reference is kept for cancel(); a second send() replaces it, after which only the
        // newer request can be cancelled.
        request = createRequest(header.toString(), requestData);
        requestQueue.add(request);
    }

    public void cancel() {
        // Null until send() has run.
        if (request != null) {
            request.cancel();
        }
    }

    /**
     * Fluent setters return this builder so calls chain; method starts as POST, and the URL and
     * listeners start as null.
     */
    public abstract static class BaseRequestBuilder<T> {
        protected final Context context;
        protected final RequestQueue requestQueue;
        protected int method = Request.Method.POST;
        protected String url;
        protected RetryPolicy retryPolicy;
        protected JSONObject requestData;
        protected Response.Listener<T> responseListener;
        protected Response.ErrorListener responseErrorListener;

        protected BaseRequestBuilder(Context context, RequestQueue requestQueue) {
            this.context = context;
            this.requestQueue = requestQueue;
        }

        public BaseRequestBuilder<T> setUrl(String url) {
            this.url = url;
            return this;
        }

        public BaseRequestBuilder<T> setMethod(int method) {
            this.method = method;
            return this;
        }

        public BaseRequestBuilder<T> setSuccessListener(Response.Listener<T> listener) {
            this.responseListener = listener;
            return this;
        }

        public BaseRequestBuilder<T> setErrorListener(Response.ErrorListener errorListener) {
            this.responseErrorListener = errorListener;
            return this;
        }

        /**
         * Delegates to the subclass's build2(), which creates the concrete request from this
         * builder.
         */
        public BaseRequest build() {
            return build2();
        }

        public abstract BaseRequest build2();
    }
}
