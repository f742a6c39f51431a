/*
 * getSession reads the token from the UserPrefs singleton, so it returns null when no token is
 * stored.
 */
package com.syvetor.basis.utils;

import android.content.Context;

/** The session of the signed-in account (the login token kept by {@link UserPrefs}). */
public final class SecureStorage {
    private SecureStorage() {
    }

    public static String getSession(Context context) {
        return UserPrefs.getInstance().getToken();
    }
}
