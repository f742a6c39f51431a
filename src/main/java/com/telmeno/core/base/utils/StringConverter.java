/*
 * Null becomes an empty ByteString, so callers can fill bytes fields without a null check.
 */
package com.telmeno.core.base.utils;

import com.google.protobuf.ByteString;

/**
 * A text value for a protobuf {@code bytes} field (UTF-8).
 */
public final class StringConverter {
    private StringConverter() {
    }

    public static ByteString convert(String value) {
        return ByteString.copyFromUtf8(value == null ? "" : value);
    }
}
