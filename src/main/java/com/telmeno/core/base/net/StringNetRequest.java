/*
 * Wraps a NetRequest typed String behind a smaller builder that sets only the URL and listeners.
 * Since no body can be set, send() always takes NetRequest's plain path: GET, the default 10000 ms
 * timeout and no retry.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Response;

/**
 * A plain GET whose answer is text; through {@link NetRequest}.
 */
public final class StringNetRequest {
    private final NetRequest<String> request;

    private StringNetRequest(NetRequest<String> request) {
        this.request = request;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void send() {
        // Each call queues a new Volley request built from the same builder values.
        request.request();
    }

    public static final class Builder {
        private final NetRequest.Builder<String> builder;

        private Builder(Context context) {
            // The setters forward to this inner builder and return the wrapper so calls chain.
            builder = NetRequest.builder(context);
        }

        public Builder setUrl(String url) {
            builder.url(url);
            return this;
        }

        public Builder setSuccessListener(Response.Listener<String> listener) {
            builder.success(listener);
            return this;
        }

        public Builder setErrorListener(Response.ErrorListener errorListener) {
            builder.fail(errorListener);
            return this;
        }

        public StringNetRequest build() {
            return new StringNetRequest(builder.build());
        }
    }
}
