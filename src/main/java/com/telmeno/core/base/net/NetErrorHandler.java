/*
 * Writes one error log line for a failed Volley request, with the failure kind before the error
 * message; the context argument is not read.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import unnamed.LogUtils2;

/**
 * Logs a failed request with what kind of failure it was.
 */
public final class NetErrorHandler {
    private static final String TAG = "NetErrorHandler";

    private NetErrorHandler() {
    }

    /**
     * A null error is ignored. A server error with code 5 logs "server code 5: " plus its message,
     * a timeout logs "timeout: ", both connection error types log "no network: ", and any other
     * type logs its simple class name.
     */
    public static void handleError(Context context, VolleyError error) {
        if (error == null) {
            return;
        }
        String kind;
        if (error instanceof StarbabaServerError) {
            kind = "server code " + ((StarbabaServerError) error).getErrorCode();
        } else if (error instanceof TimeoutError) {
            kind = "timeout";
        } else if (error instanceof NoConnectionError || error instanceof NetworkError) {
            kind = "no network";
        } else {
            kind = error.getClass().getSimpleName();
        }
        LogUtils2.logError(TAG, kind + ": " + error.getMessage());
    }
}
