/*
 * Gives callers a static way to collapse the status bar and leaves all the work to StatusBarUtils.
 */
package com.syvetor.basis.utils;

import android.content.Context;

/** Hands on to {@link StatusBarUtils#collapse(Context)}. */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    public static void collapseStatusBar(Context context) {
        StatusBarUtils.collapse(context);
    }
}
