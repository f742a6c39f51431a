/*
 * getChannel reads the APK and caches a found channel in a static field. readChannel locates the
 * central directory through the End of Central Directory record, checks the signing-block footer
 * just before it, and walks the ID-value pairs until it reaches the channel ID. Any read or parse
 * failure, and any malformed length, yields null instead of an exception.
 */
package com.telmeno.core.channel.library;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Reads the channel that the packaging step wrote into the APK Signing Block (v2 signature), in the
 * ID-value pair 0x71777777 holding the JSON {"channel": ...}. Null when the APK carries none.
 */
public final class ChannelHelper {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final String KEY_CHANNEL = "channel";
    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L;
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L;
    private static String sChannel;

    private ChannelHelper() {
    }

    public static synchronized String getChannel(Context context) {
        // A null result is not cached, so an APK without a channel is read again on every call.
        if (sChannel == null && context != null && context.getApplicationInfo() != null
                && context.getApplicationInfo().sourceDir != null) {
            File apk = new File(context.getApplicationInfo().sourceDir);
            if (apk.isFile()) {
                try {
                    sChannel = readChannel(apk);
                } catch (Exception e) {
                    sChannel = null;
                }
            }
        }
        return sChannel;
    }

    private static String readChannel(File apk) throws Exception {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long centralDirOffset = findCentralDirectoryOffset(file);
            // The block needs at least 32 bytes before the central directory: an 8-byte leading
            // size plus the 24-byte footer.
            if (centralDirOffset < 32) {
                return null;
            }
            // The footer is the block's trailing 8-byte size followed by the 16-byte magic.
            ByteBuffer footer = read(file, centralDirOffset - 24, 24);
            long blockSize = footer.getLong(0);
            if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI
                    || blockSize < 24 || blockSize > Integer.MAX_VALUE - 8) {
                return null;
            }
            // blockSize excludes the leading size field. For example, a directory offset of 10000
            // and a blockSize of 1000 give a start of 8992; the pairs are then read from 9000 for
            // 976 bytes, ending at 9976 where the footer begins.
            long blockStart = centralDirOffset - blockSize - 8;
            ByteBuffer pairs = read(file, blockStart + 8, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                // Each pair holds an 8-byte length that covers the 4-byte id and the value; a
                // length past the remaining bytes ends the search with null.
                if (length < 4 || length > pairs.remaining()) {
                    return null;
                }
                int id = pairs.getInt();
                int valueLength = (int) (length - 4);
                if (id == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[valueLength];
                    pairs.get(value);
                    return new JSONObject(new String(value, StandardCharsets.UTF_8)).optString(KEY_CHANNEL, null);
                }
                pairs.position(pairs.position() + valueLength);
            }
            return null;
        }
    }

    /** the central directory offset from the End of Central Directory record (comment up to 64 KiB) */
    private static long findCentralDirectoryOffset(RandomAccessFile file) throws IOException {
        long length = file.length();
        // The record is 22 bytes plus a comment of at most 65535 bytes, so the search starts at
        // the last possible record start and walks backwards; a file under 22 bytes returns -1.
        int maxScan = (int) Math.min(length, 22 + 0xFFFF);
        ByteBuffer tail = read(file, length - maxScan, maxScan);
        for (int i = maxScan - 22; i >= 0; i--) {
            if (tail.getInt(i) == 0x06054b50) {
                // The directory offset is the unsigned 32-bit field 16 bytes into the record.
                return tail.getInt(i + 16) & 0xFFFFFFFFL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
