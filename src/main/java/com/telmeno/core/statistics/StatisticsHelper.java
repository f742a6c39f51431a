/*
 * Keeps the launch value in private shared preferences, where StatisticsManager reads it for every
 * later event. Also appends a scene path's entrance and source to page URLs as query parameters.
 * Until recordLaunchValue has run, getLaunchValue returns null and events carry no launch value.
 */
package com.telmeno.core.statistics;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.telmeno.core.base.CoreContext;
import com.telmeno.core.base.common.ad.SceneAdPath;

/**
 * Stat helpers: the launch value the app was opened with, and the scene path of a page URL.
 */
public final class StatisticsHelper {
    private static final String PREFS = "core_statistics";
    static final String PARAM_ENTRANCE = "activity_entrance";
    static final String PARAM_SOURCE = "activity_source";

    private StatisticsHelper() {
    }

    public static void recordLaunchValue(String value) {
        // apply writes to disk asynchronously, but the in-memory preferences already hold the
        // value, so a following getLaunchValue sees it.
        CoreContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(StatisticsManager.KEY_LAUNCH_VALUE, value).apply();
    }

    static String getLaunchValue() {
        return CoreContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(StatisticsManager.KEY_LAUNCH_VALUE, null);
    }

    /** the URL with the scene path's entrance and source as query parameters */
    public static String buildPath(String url, SceneAdPath path) {
        if (TextUtils.isEmpty(url) || path == null) {
            return url;
        }
        // An empty entrance or source is skipped: a URL with no query and only entrance "home"
        // gains just "?activity_entrance=home".
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (!TextUtils.isEmpty(path.getActivityEntrance())) {
            builder.appendQueryParameter(PARAM_ENTRANCE, path.getActivityEntrance());
        }
        if (!TextUtils.isEmpty(path.getActivitySource())) {
            builder.appendQueryParameter(PARAM_SOURCE, path.getActivitySource());
        }
        return builder.build().toString();
    }
}
