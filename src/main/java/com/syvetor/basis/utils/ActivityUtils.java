/*
 * Starts an activity and reports whether it launched, instead of throwing.
 */
package com.syvetor.basis.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Starts an activity from any context. */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static boolean startActivity(Context context, Intent intent) {
        // A non-Activity context has no task to start into, so NEW_TASK is needed; the flag is
        // added to the caller's own intent.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
