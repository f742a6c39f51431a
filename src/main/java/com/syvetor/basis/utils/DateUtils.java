/*
 * Compares and counts calendar days in the device's default time zone.
 */
package com.syvetor.basis.utils;

import java.util.Calendar;

/** Calendar-day helpers on millisecond times. */
public final class DateUtils {
    private DateUtils() {
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /** Calendar days from {@code from} to {@code to}. */
    public static long daysBetween(long from, long to) {
        // Rounds instead of truncating because a day across a daylight-saving change is 23 or 25
        // hours long; for example, 23:00 on one day to 01:00 on the next gives 1.
        return Math.round((startOfDay(to) - startOfDay(from)) / (double) (24L * 60 * 60 * 1000));
    }

    private static long startOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
