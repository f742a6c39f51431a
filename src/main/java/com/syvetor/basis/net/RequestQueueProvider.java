/*
 * Lazily creates one Volley queue for the whole process and returns it to every caller.
 */
package com.syvetor.basis.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** The app's one Volley request queue. */
public final class RequestQueueProvider {
    private static volatile RequestQueue requestQueue;

    private RequestQueueProvider() {
    }

    public static RequestQueue getRequestQueue(Context context) {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // queue, and the check inside the lock stops two threads from each creating one.
        if (requestQueue == null) {
            synchronized (RequestQueueProvider.class) {
                if (requestQueue == null) {
                    // Built from the application context, so the first caller's Activity or other
                    // context is never retained.
                    requestQueue = Volley.newRequestQueue(context.getApplicationContext());
                }
            }
        }
        return requestQueue;
    }
}
