/*
 * An eager singleton whose getString reads the CacheStore preferences file, looked up afresh on
 * each call with ContextHolder's context, with defValue as the fallback.
 */
package com.syvetor.basis.utils;

/** String settings kept in {@link CacheStore}. */
public final class PreferenceHelper {
    private static final PreferenceHelper INSTANCE = new PreferenceHelper();

    private PreferenceHelper() {
    }

    public static PreferenceHelper getInstance() {
        return INSTANCE;
    }

    public String getString(String key, String defValue) {
        return CacheStore.getPreferences(ContextHolder.getContext()).getString(key, defValue);
    }
}
