/*
 * Each constant carries a SimpleDateFormat pattern that getValue returns; HH is the hour on a
 * 24-hour clock.
 */
package com.syvetor.basis.utils.date;

/** Date patterns for {@link DateFormatter}. */
public enum DateStyle {
    YYYY_MM_DD("yyyy-MM-dd"),
    YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss");

    private final String value;

    DateStyle(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
