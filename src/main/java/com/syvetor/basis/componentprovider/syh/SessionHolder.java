package com.syvetor.basis.componentprovider.syh;

import com.syvetor.basis.utils.CacheStore;
import com.syvetor.basis.utils.ContextHolder;

/** Reads the {@link SessionInfo} kept by the ad module: videos watched and their eCPMs. */
public final class SessionHolder {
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
}
