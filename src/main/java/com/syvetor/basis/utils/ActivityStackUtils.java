/*
 * An eagerly made singleton that forwards top-activity lookups to ActivityTracker, so it returns
 * null whenever no live, unfinished activity is tracked.
 */
package com.syvetor.basis.utils;

import android.app.Activity;

/** Hands on to {@link ActivityTracker}. */
public final class ActivityStackUtils {
    private static final ActivityStackUtils INSTANCE = new ActivityStackUtils();

    public static ActivityStackUtils getInstance() {
        return INSTANCE;
    }

    public Activity getTopActivity() {
        return ActivityTracker.getInstance().getTopActivity();
    }
}
