/*
 * Lazily created singleton over a private SharedPreferences file. It is built from the application
 * context returned by Utils.getApp(), so callers need no context of their own.
 */
package com.telmeno.core.debug;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * Debug settings written from the debug pages (e.g. the waterfall value of {@link DebugModelBuilder}),
 * kept in their own preferences file.
 */
public class SettingStore {

    private static final String PREFS_NAME = "debug_setting_store";
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance.
     */
    private static volatile SettingStore instance;

    private final SharedPreferences prefs;

    private SettingStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SettingStore getInstance() {
        if (instance == null) {
            synchronized (SettingStore.class) {
                if (instance == null) {
                    instance = new SettingStore(Utils.getApp());
                }
            }
        }
        return instance;
    }

    public void putString(String key, String value) {
        // apply() writes to disk in the background; a following getString already sees the new
        // value.
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // A missing key gives an empty string, never null.
        return prefs.getString(key, "");
    }
}
