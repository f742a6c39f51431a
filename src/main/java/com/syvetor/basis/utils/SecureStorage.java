package com.syvetor.basis.utils;

import android.content.Context;

/** The session of the signed-in account (kept with the token by {@link AppUtils2#setToken(String)}). */
public final class SecureStorage {
    private SecureStorage() {
    }

    public static String getSession(Context context) {
        return AppUtils2.getToken();
    }
}
