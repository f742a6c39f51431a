/*
 * Pairs an immutable result code with a message, and builds one from a Volley error, keeping the
 * server-supplied code whenever the error carries one.
 */
package com.telmeno.core.support.functions.common;

import com.android.volley.VolleyError;
import com.telmeno.core.base.net.StarbabaServerError;

/**
 * A result code and message of the coin and withdraw calls.
 */
public class CommonResp {
    /** code of a failure that the server did not answer with a code of its own */
    public static final int CODE_NET_ERROR = -1;
    private final int code;
    private final String msg;

    public CommonResp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /** the server's code and message of a server error, else {@link #CODE_NET_ERROR} and the error's message */
    public static CommonResp dealByVolleyError(VolleyError error) {
        // The instanceof check guards the cast, so getErrorCode is read only from a
        // StarbabaServerError.
        if (error instanceof StarbabaServerError) {
            return new CommonResp(((StarbabaServerError) error).getErrorCode(), error.getMessage());
        }
        // A null error is accepted and gives a null message instead of throwing.
        return new CommonResp(CODE_NET_ERROR, error != null ? error.getMessage() : null);
    }
}
