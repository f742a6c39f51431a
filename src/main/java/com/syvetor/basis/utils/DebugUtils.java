/*
 * Reports a debug build from the manifest's debuggable flag, via AppUtils3.
 */
package com.syvetor.basis.utils;

/** Whether this is a debug build. */
public final class DebugUtils {
    private DebugUtils() {
    }

    public static boolean isDebug() {
        return AppUtils3.isDebug();
    }
}
