/*
 * Encoding here is compression only: encode passes the data and level straight to CompressUtils.
 */
package com.syvetor.basis.utils;

/** Payload encoding: Deflate at the given level, see {@link CompressUtils}. */
public final class EncodeUtils {
    private EncodeUtils() {
    }

    public static byte[] encode(byte[] data, int level) {
        return CompressUtils.compress(data, level);
    }
}
