/*
 * Static alias for CompressUtils.compress, taking the same data and Deflate level.
 */
package com.syvetor.basis.utils;

/** Hands on to {@link CompressUtils}. */
public final class Compressor {
    private Compressor() {
    }

    public static byte[] compress(byte[] data, int level) {
        return CompressUtils.compress(data, level);
    }
}
