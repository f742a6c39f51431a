package com.syvetor.basis.componentprovider.syh;

import android.text.TextUtils;

import com.syvetor.basis.utils.CacheStore;
import com.syvetor.basis.utils.ContextHolder;

/** Keeps the {@link SessionInfo}: the ad controller records each rewarded video watched with its eCPM. */
public final class SessionHolder {
    public static final String SEPARATOR = ",";
    private static final String KEY_COUNT = "syh_session_video_count";
    private static final String KEY_HISTORY = "syh_session_ecpm_history";

    private SessionHolder() {
    }

    public static SessionInfo current() {
        CacheStore store = CacheStore.getPreferences(ContextHolder.getContext());
        SessionInfo info = new SessionInfo();
        info.timestamp = store.getLong(KEY_COUNT, 0L);
        info.history = store.getString(KEY_HISTORY, null);
        return info;
    }

    /** Records one watched rewarded video and its eCPM. */
    public static synchronized void recordVideo(String ecpm) {
        CacheStore store = CacheStore.getPreferences(ContextHolder.getContext());
        String history = store.getString(KEY_HISTORY, null);
        String value = ecpm == null ? "0" : ecpm;
        store.putLong(KEY_COUNT, store.getLong(KEY_COUNT, 0L) + 1)
                .putString(KEY_HISTORY, TextUtils.isEmpty(history) ? value : history + SEPARATOR + value)
                .apply();
    }
}
