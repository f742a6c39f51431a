/*
 * Wraps two private SharedPreferences files, each a lazily made singleton bound to the application
 * context. Writes collect in one editor shared by all puts on that instance until apply or commit
 * hands them over and drops it; the next put then starts a fresh editor. Reads go straight to the
 * stored preferences, so a value that was put but not yet applied or committed is not visible to
 * the getters.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * A SharedPreferences file with its editor kept open: getters read, putters write into the editor,
 * {@link #apply()} / {@link #commit()} / {@link #save()} store.
 * Two files: the plain preferences and the session cache.
 */
public class CacheStore {
    private static final String PREFS_NAME = "basis_cache_store";
    private static final String SESSION_NAME = "basis_session_cache";

    /**
     * Each file is made on first request with whatever context arrives first; later contexts are
     * ignored, and getApplicationContext keeps an activity from being held.
     */
    private static CacheStore preferences;
    private static CacheStore sessionCache;

    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private CacheStore(Context context, String name) {
        prefs = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Opens both files once, so that the first read later does not wait on the disk. */
    public static void init() {
        getPreferences(ContextHolder.getContext());
        getSessionCache(ContextHolder.getContext());
    }

    public static synchronized CacheStore getPreferences(Context context) {
        if (preferences == null) {
            preferences = new CacheStore(context, PREFS_NAME);
        }
        return preferences;
    }

    public static synchronized CacheStore getSessionCache(Context context) {
        if (sessionCache == null) {
            sessionCache = new CacheStore(context, SESSION_NAME);
        }
        return sessionCache;
    }

    /**
     * getInstance, of, get and getShared all return the plain preferences file, never the session
     * cache.
     */
    public static CacheStore getInstance(Context context) {
        return getPreferences(context);
    }

    public static CacheStore of(Context context) {
        return getPreferences(context);
    }

    public static CacheStore get(Context context) {
        return getPreferences(context);
    }

    public static CacheStore getShared(Context context) {
        return getPreferences(context);
    }

    /**
     * A new editor is made on the first put after each apply or commit.
     */
    private synchronized SharedPreferences.Editor editor() {
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    /**
     * Returns a copy because the set that SharedPreferences hands out must not be modified; a
     * stored set always comes back as a new HashSet.
     */
    public Set<String> getStringSet(String key, Set<String> defValue) {
        Set<String> value = prefs.getStringSet(key, null);
        return value == null ? defValue : new HashSet<>(value);
    }

    public CacheStore putBoolean(String key, boolean value) {
        editor().putBoolean(key, value);
        return this;
    }

    public CacheStore putInt(String key, int value) {
        editor().putInt(key, value);
        return this;
    }

    public CacheStore putLong(String key, long value) {
        editor().putLong(key, value);
        return this;
    }

    public CacheStore putString(String key, String value) {
        editor().putString(key, value);
        return this;
    }

    public CacheStore putStringSet(String key, Set<String> value) {
        editor().putStringSet(key, value);
        return this;
    }

    /**
     * apply updates memory at once and writes to disk asynchronously, and it does nothing when no
     * puts are pending.
     */
    public synchronized void apply() {
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }

    /**
     * commit writes synchronously and returns whether it succeeded; with nothing pending it
     * returns true without touching the disk.
     */
    public synchronized boolean commit() {
        if (editor == null) {
            return true;
        }
        boolean result = editor.commit();
        editor = null;
        return result;
    }

    /**
     * save is just apply, so it cannot report whether the write succeeded.
     */
    public void save() {
        apply();
    }
}
