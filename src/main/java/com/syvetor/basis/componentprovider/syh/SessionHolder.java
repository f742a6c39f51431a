/*
 * Keeps ad session counters in a preferences store reached through ContextHolder, so the context
 * must be set before any call. onVideoWatched adds one to a count, and onAdLoaded appends an eCPM
 * to a separator-joined history. current() reads both back into a fresh SessionInfo.
 */
package com.syvetor.basis.componentprovider.syh;

import com.syvetor.basis.utils.CacheStore;
import com.syvetor.basis.utils.ContextHolder;
import com.syvetor.vipgift.StringDecoder;

/**
 * The {@link SessionInfo} kept by the ad module: the app's ad controller counts each video watched
 * ({@link #onVideoWatched()}) and adds each loaded ad's eCPM ({@link #onAdLoaded(double)}).
 */
public final class SessionHolder {
    private static final String KEY_COUNT = "syh_session_video_count";
    private static final String KEY_HISTORY = "syh_session_ecpm_history";
    /** The separator EcpmChecker splits the history with (a hidden string there, and so here). */
    private static final String SEPARATOR = StringDecoder.decode(new byte[]{}, new byte[]{});

    private SessionHolder() {
    }

    /**
     * Returns a new snapshot on every call: a count of 0 and a null history until something has
     * been recorded. Unlike the writers, this method is not synchronized.
     */
    public static SessionInfo current() {
        CacheStore store = CacheStore.getPreferences(ContextHolder.getContext());
        SessionInfo info = new SessionInfo();
        info.watchedVideoCount = store.getLong(KEY_COUNT, 0L);
        info.history = store.getString(KEY_HISTORY, null);
        return info;
    }

    /**
     * The class lock keeps the read and the write of one increment from interleaving with another
     * call in this process.
     */
    public static synchronized void onVideoWatched() {
        CacheStore store = CacheStore.getPreferences(ContextHolder.getContext());
        store.putLong(KEY_COUNT, store.getLong(KEY_COUNT, 0L) + 1).apply();
    }

    /**
     * Holds the same class lock as onVideoWatched, so the two writers never run at once.
     */
    public static synchronized void onAdLoaded(double ecpm) {
        CacheStore store = CacheStore.getPreferences(ContextHolder.getContext());
        String history = store.getString(KEY_HISTORY, null);
        String value = String.valueOf(ecpm);
        // The first value is stored alone, with no separator. For example, eCPMs 12.5 then 3.0
        // give "12.5", then "12.5" + SEPARATOR + "3.0".
        store.putString(KEY_HISTORY, history == null ? value : history + SEPARATOR + value).apply();
    }
}
