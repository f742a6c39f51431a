/*
 * Turns the raw body bytes into UTF-8 text, passes the whole text to EncodeUtils.decode and
 * returns its result unchanged.
 */
package com.telmeno.core.base.utils;

import com.telmeno.core.encode.EncodeUtils;

import java.nio.charset.StandardCharsets;

/**
 * Decodes an encrypted answer body of the app's server (see {@link EncodeUtils#decode(String)}).
 */
public final class ResponseDecoder {
    private ResponseDecoder() {
    }

    public static String decode(byte[] body) {
        return EncodeUtils.decode(new String(body, StandardCharsets.UTF_8));
    }
}
