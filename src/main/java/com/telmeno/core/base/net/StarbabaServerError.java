/*
 * Volley error carrying the code and message of a server answer whose code was not 0; NetRequest
 * fills both in and NetErrorHandler logs them.
 */
package com.telmeno.core.base.net;

import com.android.volley.VolleyError;

/**
 * An error answered by the app's own server: the response arrived but its code is not the success code.
 */
public class StarbabaServerError extends VolleyError {
    private int errorCode;
    private String message;

    public StarbabaServerError() {
        super();
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        // Falls back to Volley's own message when none was set.
        return message != null ? message : super.getMessage();
    }
}
