/*
 * Formats dates through DateFormatter and counts whole days between two date strings.
 */
package com.syvetor.basis.utils.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Day-level date helpers; dates as text are in {@link DateStyle#YYYY_MM_DD}. */
public final class DateUtils {
    /**
     * 86,400,000 ms, which is exact for the UTC dates that daysBetween parses.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private DateUtils() {
    }

    public static String format(Date date, DateStyle style) {
        return DateFormatter.format(date, style);
    }

    public static String formatDate(Date date) {
        return DateFormatter.format(date, DateStyle.YYYY_MM_DD);
    }

    /** Whole days from {@code from} to {@code to} (both "yyyy-MM-dd"), or -1 if either cannot be read. */
    public static int daysBetween(String from, String to) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(DateStyle.YYYY_MM_DD.getValue(), Locale.getDefault());
            // Parsing both strings at UTC midnight keeps every day 24 hours long, so a
            // daylight-saving shift cannot shorten a span and make the division truncate it. From
            // the 1st to the 5th of a month gives 4; the reverse order gives -4.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date start = format.parse(from);
            Date end = format.parse(to);
            return (int) ((end.getTime() - start.getTime()) / DAY_MILLIS);
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }
}
