/*
 * Immutable pair of an error code and message. The message may be null, and toString then prints
 * "code: null".
 */
package com.syvetor.basis.componentprovider.syh.bean;

/** An ad error: code and message. */
public class ErrorInfo {
    private final int code;
    private final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
