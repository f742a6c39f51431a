/*
 * Three separate outcomes of an authorisation, so a caller can tell a user cancel apart from a
 * failure.
 */
package com.syvetor.basis.componentprovider.account.alipay;

/** Answer of an Alipay authorisation: signed in, failed (with a reason) or cancelled. */
public interface AlipayAuthCallback {
    void onSuccess(AlipayAuthBean authInfo);

    void onFailure(String reason);

    void onCancel();
}
