/*
 * Wraps a sent Volley request so callers can cancel it, or ask whether it was cancelled, without
 * holding the Request itself. of, wrap and from all build the same wrapper.
 */
package com.syvetor.basis.net;

import com.android.volley.Request;

/** A request that was sent, for its caller to cancel. */
public final class RequestHandle {
    private final Request<?> request;

    private RequestHandle(Request<?> request) {
        this.request = request;
    }

    public static RequestHandle of(Request<?> request) {
        return new RequestHandle(request);
    }

    public static RequestHandle wrap(Request<?> request) {
        return of(request);
    }

    public static RequestHandle from(Request<?> request) {
        return of(request);
    }

    public void cancel() {
        // After Volley's cancel, the request's response is no longer delivered to its listeners.
        request.cancel();
    }

    public boolean isCanceled() {
        return request.isCanceled();
    }
}
