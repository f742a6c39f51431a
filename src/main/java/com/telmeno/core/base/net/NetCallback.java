/*
 * Callback pair for one request: onSuccess gets the parsed result, onFail a message.
 */
package com.telmeno.core.base.net;

/**
 * Result callback of the bid requesters: the parsed response, or the error message.
 */
public interface NetCallback<T> {
    void onSuccess(T result);

    void onFail(String message);
}
