/*
 * An immutable holder of one int result code; this class does not define its values.
 */
package com.telmeno.core.base.beans.wx;

/**
 * Result of the WeChat authorization step.
 */
public class WxLoginResult {
    private final int resultCode;

    public WxLoginResult(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
