/*
 * Success brings an AliLoginResult; failure brings only a message text.
 */
package com.telmeno.core.base.beans.ali;

/**
 * Callbacks of an Alipay sign-in.
 */
public interface IAliCallback {
    void onLoginSuccessful(AliLoginResult loginResult);

    void onLoginFailure(String message);
}
