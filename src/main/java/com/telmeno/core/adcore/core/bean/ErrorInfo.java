/*
 * A mutable pair of code and message, passed to the failure callbacks of IAdListener2.
 */
package com.telmeno.core.adcore.core.bean;

/**
 * An error code and message of a failed show or reward.
 */
public class ErrorInfo {
    private int code;
    private String message;

    /**
     * Leaves code at 0 and message null until the setters fill them.
     */
    public ErrorInfo() {
    }

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Gives text such as ErrorInfo{code=-1, message=timeout}; a null message prints as null.
        return "ErrorInfo{code=" + code + ", message=" + message + "}";
    }
}
