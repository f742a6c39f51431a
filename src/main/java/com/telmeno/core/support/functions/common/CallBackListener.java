/*
 * A generic single-method callback that receives the result of a successful call, typed by T.
 */
package com.telmeno.core.support.functions.common;

/**
 * Success callback of the coin and withdraw calls.
 */
public interface CallBackListener<T> {
    void onSuccess(T data);
}
