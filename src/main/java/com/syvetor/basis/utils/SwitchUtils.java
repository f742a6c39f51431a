/*
 * Three static getters each read one key from the CacheStore preferences file, which store() looks
 * up afresh per call with ContextHolder's context, so no instance or cached value is kept.
 */
package com.syvetor.basis.utils;

/**
 * Ad SDK switches handed to the ad core at start, kept in {@link CacheStore} (written by the server config
 * intake; absent values give the defaults below).
 */
public final class SwitchUtils {
    private static final String KEY_PRIMARY = "switch_primary_value";
    private static final String KEY_FLAG = "switch_flag_enabled";
    private static final String KEY_SECONDARY = "switch_secondary_value";

    private SwitchUtils() {
    }

    public static String getPrimaryValue() {
        return store().getString(KEY_PRIMARY, "");
    }

    public static boolean isFlagEnabled() {
        return store().getBoolean(KEY_FLAG, false);
    }

    public static String getSecondaryValue() {
        return store().getString(KEY_SECONDARY, "");
    }

    private static CacheStore store() {
        return CacheStore.getPreferences(ContextHolder.getContext());
    }
}
