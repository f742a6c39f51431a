package com.syvetor.basis.componentprovider.account.alipay;

/**
 * Answer of an Alipay authorisation. The login code reports {@link #onFailure(String)} and {@link #onCancel()};
 * they reach the implementer's {@link #onError(String)} and {@link #onComplete()}.
 */
public interface AlipayAuthCallback {
    void onSuccess(AlipayAuthBean authInfo);

    void onError(String errorMessage);

    void onComplete();

    default void onFailure(String reason) {
        onError(reason);
    }

    default void onCancel() {
        onComplete();
    }
}
