/*
 * A single-method callback that receives a CommonResp describing a failed call.
 */
package com.telmeno.core.support.functions.common;

/**
 * Error callback of the coin and withdraw calls.
 */
public interface CallBackErrorListener {
    void onError(CommonResp error);
}
