/*
 * Keeps one process-wide slot for the pending WeChat payment callback; a new callback replaces the
 * old one, and volatile makes a callback set on one thread visible on another.
 */
package com.syvetor.basis.pay.wxpay;

/** Holds the callback of the WeChat payment in progress until WeChat answers. */
public final class WxPayManager {
    private static final WxPayManager INSTANCE = new WxPayManager();
    private volatile WxPayCallback callback;

    private WxPayManager() {
    }

    public static WxPayManager getInstance() {
        return INSTANCE;
    }

    public WxPayCallback getCallback() {
        return callback;
    }

    public void setCallback(WxPayCallback callback) {
        this.callback = callback;
    }
}
