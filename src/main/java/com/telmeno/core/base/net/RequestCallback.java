package com.telmeno.core.base.net;

/**
 * Result callback with the failure named {@code onFailure}.
 */
public interface RequestCallback<T> extends NetCallback<T> {
    void onFailure(String message);

    @Override
    default void onFail(String message) {
        onFailure(message);
    }
}
