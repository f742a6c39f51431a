/*
 * Entry of the stat pipeline. The first getInstance builds StatCacheManager and initializes it
 * with the filter from StatFilterFactory. Each track call then adds the stored launch value to the
 * properties before handing the event to the cache manager.
 */
package com.telmeno.core.statistics;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StatCacheManager;
import unnamed.StatFilterFactory;

/**
 * Entry of the stat pipeline: starts {@link StatCacheManager} with the upload filter once, and hands each
 * tracked event to it (filter, Room cache, batch upload).
 */
public final class StatisticsManager {
    static final String KEY_LAUNCH_VALUE = "launch_value";
    private static volatile StatisticsManager sInstance;
    private final StatCacheManager cacheManager;

    private StatisticsManager(Context context) {
        // Creating the manager is what runs init, so the double-checked singleton below makes sure
        // the filter is installed once per process.
        cacheManager = StatCacheManager.getInstance(context);
        cacheManager.init(new StatFilterFactory().createFilter());
    }

    public static StatisticsManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (StatisticsManager.class) {
                if (sInstance == null) {
                    sInstance = new StatisticsManager(context);
                }
            }
        }
        return sInstance;
    }

    /** tracks the event; the launch value the app was opened with rides along */
    public void track(String eventName, JSONObject properties) {
        // A null properties object is replaced so the launch value can still be added; a caller's
        // object is changed in place.
        JSONObject props = properties != null ? properties : new JSONObject();
        String launchValue = StatisticsHelper.getLaunchValue();
        // A launch_value the caller set is kept, and no launch value is added when none was
        // recorded.
        if (!TextUtils.isEmpty(launchValue) && !props.has(KEY_LAUNCH_VALUE)) {
            try {
                props.put(KEY_LAUNCH_VALUE, launchValue);
            } catch (JSONException e) {
                // plain key: cannot happen
            }
        }
        cacheManager.report(eventName, props);
    }
}
