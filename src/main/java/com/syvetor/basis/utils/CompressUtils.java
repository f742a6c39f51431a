/*
 * Compresses a byte array in memory with java.util.zip.Deflater; nowrap is not set, so the output
 * is in zlib format, header and checksum included.
 */
package com.syvetor.basis.utils;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

/** zlib (Deflate) compression of request payloads. */
public final class CompressUtils {
    private CompressUtils() {
    }

    /** Compresses {@code data} at the given Deflate level (0-9). */
    public static byte[] compress(byte[] data, int level) {
        Deflater deflater = new Deflater(level);
        try {
            deflater.setInput(data);
            deflater.finish();
            // The output buffer starts at half the input size, and at least 64 bytes; it grows as
            // needed.
            ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(64, data.length / 2));
            byte[] buffer = new byte[1024];
            while (!deflater.finished()) {
                int n = deflater.deflate(buffer);
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            deflater.end();
        }
    }
}
