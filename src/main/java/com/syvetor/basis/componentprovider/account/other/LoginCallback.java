/*
 * Callbacks of a third-party login: a start with its style, then failure or success; WEIXIN is the
 * only style.
 */
package com.syvetor.basis.componentprovider.account.other;

/** Progress of a third-party login. */
public interface LoginCallback {
    void onLoginStart(LOGIN_STYLE style);

    void onLoginFailed();

    void onLoginSuccess();

    enum LOGIN_STYLE {
        WEIXIN
    }
}
