/*
 * Lazily creates one Volley queue for the whole process, using double-checked locking on a
 * volatile field; later calls return that queue whatever context they pass.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley request queue of the process.
 */
public final class RequestQueueProvider {
    private static volatile RequestQueue sQueue;

    private RequestQueueProvider() {
    }

    public static RequestQueue getRequestQueue(Context context) {
        if (sQueue == null) {
            synchronized (RequestQueueProvider.class) {
                if (sQueue == null) {
                    // The application context is used so the queue does not hold on to an
                    // activity.
                    sQueue = Volley.newRequestQueue(context.getApplicationContext());
                }
            }
        }
        return sQueue;
    }
}
