/*
 * Reads go through PreferenceHelper and writes go straight to the same CacheStore preferences
 * file, so a value put here is what getString later returns for that key.
 */
package com.syvetor.basis.utils;

/** Reads and writes string settings in {@link CacheStore}. */
public final class PreferenceUtils {
    private static final PreferenceUtils INSTANCE = new PreferenceUtils();

    private PreferenceUtils() {
    }

    public static PreferenceUtils getInstance() {
        return INSTANCE;
    }

    public String getString(String key, String defValue) {
        return PreferenceHelper.getInstance().getString(key, defValue);
    }

    public void putString(String key, String value) {
        CacheStore store = CacheStore.getPreferences(ContextHolder.getContext());
        store.putString(key, value);
        store.apply();
    }
}
