/*
 * Hooks the app into this library. init records the application in ContextHolder and registers
 * lifecycle callbacks that keep ActivityTracker's stack current. Only created, resumed and
 * destroyed events are forwarded; the other callbacks do nothing.
 */
package com.syvetor.basis.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Registers the application and feeds {@link ActivityTracker} from its lifecycle callbacks. */
public final class LifecycleUtils {
    private static boolean initialized;

    private LifecycleUtils() {
    }

    public static synchronized void init(Application application) {
        // The application is stored on every call, even a repeated one, before the guard is
        // checked.
        ContextHolder.setApplication(application);
        // The flag keeps a second init from registering a second set of callbacks, which would
        // forward every event twice.
        if (initialized) {
            return;
        }
        initialized = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityTracker.getInstance().onActivityCreated(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resuming moves the activity to the top of the tracker's stack, so going back to
                // an older activity makes it the top again.
                ActivityTracker.getInstance().onActivityResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityTracker.getInstance().onActivityDestroyed(activity);
            }
        });
    }
}
