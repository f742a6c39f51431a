/*
 * Answers app-wide questions from the application context that ContextHolder supplies: the package
 * id, the debug state, and string values read from manifest meta-data. Several methods are plain
 * aliases of one another, and getEnvironment simply mirrors the debug flag.
 */
package com.syvetor.basis.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The app's identity and build switches. Keys come from the application's manifest meta-data
 * ({@value #META_APP_KEY}, {@value #META_CRYPTO_KEY}, {@value #META_SIGN}, {@value #META_VALUE}); the debug switch
 * is the manifest's debuggable flag.
 */
public final class AppUtils3 {
    public static final String META_APP_KEY = "basis.app_key";
    public static final String META_CRYPTO_KEY = "basis.crypto_key";
    public static final String META_SIGN = "basis.app_sign";
    public static final String META_VALUE = "basis.app_value";

    private AppUtils3() {
    }

    public static Application getApplication() {
        return ContextHolder.getApplication();
    }

    public static Application getApp() {
        return getApplication();
    }

    public static Context context() {
        return ContextHolder.getContext();
    }

    public static String getAppId() {
        return context().getPackageName();
    }

    public static boolean isDebug() {
        Context context = context();
        // A missing context counts as a release build; otherwise only the debuggable flag of the
        // installed application decides.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebugMode() {
        return isDebug();
    }

    /** True in the test environment (debug builds talk to the test server). */
    public static boolean getEnvironment() {
        return isDebug();
    }

    public static String getAppKey() {
        return metaString(META_APP_KEY);
    }

    public static String getCryptoKey() {
        return metaString(META_CRYPTO_KEY);
    }

    public static String getSign() {
        return metaString(META_SIGN);
    }

    public static String getValue() {
        return metaString(META_VALUE);
    }

    /**
     * Reads the meta-data bundle again on each call and turns any value type into text, so an
     * integer 5 becomes "5". A missing key, a missing bundle or any exception all return an empty
     * string, so callers cannot tell an absent value from a failed read.
     */
    private static String metaString(String name) {
        try {
            Context context = context();
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object value = meta == null ? null : meta.get(name);
            return value == null ? "" : String.valueOf(value);
        } catch (Exception e) {
            return "";
        }
    }
}
