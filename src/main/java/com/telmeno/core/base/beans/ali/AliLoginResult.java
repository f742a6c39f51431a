/*
 * An immutable pair of user id and auth code, set once in the constructor and then only read;
 * either may be null.
 */
package com.telmeno.core.base.beans.ali;

/**
 * Result of an Alipay sign-in.
 */
public class AliLoginResult {
    private final String userId;
    private final String authCode;

    public AliLoginResult(String userId, String authCode) {
        this.userId = userId;
        this.authCode = authCode;
    }

    public String getUserId() {
        return userId;
    }

    public String getAuthCode() {
        return authCode;
    }
}
