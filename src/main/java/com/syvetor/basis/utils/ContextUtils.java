/*
 * Static shortcut to ContextHolder's application context, which can be null before it has been
 * found.
 */
package com.syvetor.basis.utils;

import android.content.Context;

/** Short form of {@link ContextHolder#getContext()}. */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static Context getContext() {
        return ContextHolder.getContext();
    }
}
