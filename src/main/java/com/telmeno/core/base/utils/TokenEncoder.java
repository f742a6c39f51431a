/*
 * Forwards to StringConverter, so a null token becomes an empty bytes value.
 */
package com.telmeno.core.base.utils;

import com.google.protobuf.ByteString;

/**
 * An ad SDK's bid token for the protobuf {@code bytes} token field (UTF-8, as the SDK gives it).
 */
public final class TokenEncoder {
    private TokenEncoder() {
    }

    public static ByteString encode(String token) {
        return StringConverter.convert(token);
    }
}
