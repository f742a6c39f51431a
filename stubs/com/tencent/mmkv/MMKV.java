// Stand-in for MMKV (com.tencent.mmkv): key-value store handed on to SharedPreferences; not the real library.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file per MMKV id ("mmkv_" + id). Values are read back by their stored type; a value of
 * another type reads as the default. {@link #initialize(Context)} must be called before any store is opened.
 */
public class MMKV {
    private static final String FILE_PREFIX = "mmkv_";
    private static final String DEFAULT_ID = "default";

    private static Context appContext;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Real MMKV.initialize returns its root directory path as a String; this returns nothing and
     * only keeps the context.
     */
    public static void initialize(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    public static MMKV mmkvWithID(String id) {
        if (appContext == null) {
            throw new IllegalStateException("MMKV.initialize(Context) has not been called");
        }
        return new MMKV(appContext.getSharedPreferences(FILE_PREFIX + id, Context.MODE_PRIVATE));
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    public boolean encode(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return prefs.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return prefs.edit().putLong(key, value).commit();
    }

    public boolean encode(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public boolean decodeBool(String key) {
        Object value = read(key);
        return value instanceof Boolean ? (Boolean) value : false;
    }

    public long decodeLong(String key, long defaultValue) {
        Object value = read(key);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        Object value = read(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public String getString(String key, String defaultValue) {
        return decodeString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        Object value = read(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    /**
     * Real MMKV's putString is the SharedPreferences.Editor one and returns the editor for
     * chaining; this returns nothing.
     */
    public void putString(String key, String value) {
        encode(key, value);
    }

    public void remove(String key) {
        prefs.edit().remove(key).commit();
    }

    private Object read(String key) {
        return prefs.getAll().get(key);
    }
}
