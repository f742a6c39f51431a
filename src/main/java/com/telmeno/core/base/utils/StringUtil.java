/*
 * Maps null to the empty string and returns any other value as it is.
 */
package com.telmeno.core.base.utils;

/**
 * String helpers for protobuf fields, which take no null.
 */
public final class StringUtil {
    private StringUtil() {
    }

    public static String notNull(String value) {
        return value == null ? "" : value;
    }
}
