/*
 * Static-only: the private constructor blocks instances, and decode reads neither argument.
 */
package com.syvetor.vipgift;

/**
 * Where the code hides its string literals. The hidden text is lost: this decodes nothing and
 * returns the empty string for every call (see README, "Hidden strings").
 */
public final class StringDecoder {
    private StringDecoder() {}

    public static String decode(byte[] data, byte[] key) {
        return "";
    }
}
