/*
 * Wall-clock milliseconds, so values jump when the device clock is changed.
 */
package com.telmeno.core.base.utils;

/**
 * The clock of the stat cache.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
