/*
 * format returns null when the date or the style is null; otherwise it formats with the style's
 * pattern in the default locale and zone, building a fresh SimpleDateFormat on each call.
 */
package com.syvetor.basis.utils.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats dates in a {@link DateStyle}. */
public final class DateFormatter {
    private DateFormatter() {
    }

    public static String format(Date date, DateStyle style) {
        if (date == null || style == null) {
            return null;
        }
        return new SimpleDateFormat(style.getValue(), Locale.getDefault()).format(date);
    }
}
