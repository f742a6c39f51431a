/*
 * Shared base for request classes. It keeps the application context and the app-wide Volley queue,
 * and builds the base URL by joining the host with the service path. Subclasses change the URL by
 * overriding getServiceName or getServicePath. getBaseUrl recomputes the URL from these hooks on
 * every call.
 */
package com.syvetor.basis.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.syvetor.basis.utils.AppUtils3;

/** Base of the app's request classes: the context, the request queue and the service's URL parts. */
public class BaseNetController {
    protected final Context context;
    protected final RequestQueue requestQueue;

    public BaseNetController(Context context) {
        // Holding the application context keeps request objects from retaining an Activity; the
        // same context obtains the shared queue.
        this.context = context.getApplicationContext();
        this.requestQueue = RequestQueueProvider.getRequestQueue(this.context);
    }

    /** Name of the server service this class talks to. */
    protected String getServiceName() {
        // Empty by default, and join then returns the host alone as the base URL.
        return "";
    }

    /** Path of the service on the host. */
    protected String getServicePath() {
        return getServiceName();
    }

    /** The server host of the current environment. */
    protected String getHost() {
        return HostResolver.getHost(AppUtils3.getEnvironment());
    }

    /** Host and service path. */
    protected String getBaseUrl() {
        return HostResolver.join(getHost(), getServicePath());
    }
}
