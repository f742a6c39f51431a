/*
 * formatTime renders epoch milliseconds in the device's default time zone and locale, building a
 * new SimpleDateFormat on each call because that class is not thread-safe.
 */
package com.syvetor.basis.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Time stamps as text. */
public final class TimeUtils {
    private TimeUtils() {
    }

    public static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }
}
