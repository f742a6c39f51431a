/*
 * Keeps weak references to activities in the order they were created or resumed, so the last live
 * entry is the one in front. LifecycleUtils feeds the stack, and getTopActivity reads it from the
 * end. All public methods lock on the instance.
 */
package com.syvetor.basis.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** Keeps the stack of living activities, fed by the app's lifecycle callbacks. */
public final class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();
    /**
     * Weak references let destroyed activities be collected even if a destroy callback is missed;
     * remove prunes the cleared entries.
     */
    private final List<WeakReference<Activity>> stack = new ArrayList<>();

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void onActivityCreated(Activity activity) {
        remove(activity);
        stack.add(new WeakReference<>(activity));
    }

    /**
     * Resuming moves the activity to the top: after A and B are created, resuming A leaves the
     * order B, A, so A is returned as top.
     */
    public synchronized void onActivityResumed(Activity activity) {
        onActivityCreated(activity);
    }

    public synchronized void onActivityDestroyed(Activity activity) {
        remove(activity);
    }

    public synchronized Activity getTopActivity() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Scans backwards so that removing an index does not skip the next entry, and drops both this
     * activity and any entries already collected.
     */
    private void remove(Activity activity) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a == null || a == activity) {
                stack.remove(i);
            }
        }
    }
}
