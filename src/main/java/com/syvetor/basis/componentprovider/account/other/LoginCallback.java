package com.syvetor.basis.componentprovider.account.other;

/** Progress of a third-party login. */
public interface LoginCallback {
    void onLoginStart(LOGIN_STYLE style);

    void onLoginFailed();

    enum LOGIN_STYLE {
        WEIXIN
    }
}
