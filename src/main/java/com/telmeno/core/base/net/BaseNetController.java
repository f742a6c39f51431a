/*
 * A subclass names its service. URLs join the shared host, that name and a path, and every request
 * built here is tagged with this controller, so destroy can cancel them all through the shared
 * queue.
 */
package com.telmeno.core.base.net;

import android.content.Context;

/**
 * Base of the controllers that call one service (fun name) of the app's server.
 * Requests made through {@link #requestBuilder()} are tagged with the controller, and {@link #destroy()} cancels them.
 */
public abstract class BaseNetController {
    protected final Context mContext;

    protected BaseNetController(Context context) {
        // Keeps the application context when there is one, so a controller that outlives an
        // activity does not hold on to it; a null context stays null.
        mContext = context != null && context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** the service name, the first path part after the host */
    protected abstract String getFunName();

    protected String getHost() {
        return NetUrlUtils.getHost();
    }

    protected String getUrl(String path) {
        return NetUrlUtils.buildUrl(getHost(), getFunName(), path);
    }

    /** the URL of {@code path} under another service name of the same host */
    protected String getUrl(String funName, String path) {
        return NetUrlUtils.buildUrl(getHost(), funName, path);
    }

    protected NetRequest.Builder<String> requestBuilder() {
        return NetRequest.builder(mContext).tag(this);
    }

    /** cancels the requests of this controller that are still running */
    public void destroy() {
        // With a null context no queue can be reached, so nothing is cancelled.
        if (mContext != null) {
            RequestQueueProvider.getRequestQueue(mContext).cancelAll(this);
        }
    }
}
