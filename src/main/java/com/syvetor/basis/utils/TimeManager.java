/*
 * An eager singleton that adds serverOffset to the device clock; while the offset keeps its
 * initial 0, the result is plain System.currentTimeMillis.
 */
package com.syvetor.basis.utils;

/** The current time, corrected by the offset to the server clock once one is known. */
public final class TimeManager {
    private static final TimeManager INSTANCE = new TimeManager();
    /**
     * Volatile, so a value written on one thread is seen by readers on other threads.
     */
    private volatile long serverOffset;

    private TimeManager() {
    }

    public static TimeManager getInstance() {
        return INSTANCE;
    }

    public long getCurrentTimeMillis() {
        return System.currentTimeMillis() + serverOffset;
    }
}
