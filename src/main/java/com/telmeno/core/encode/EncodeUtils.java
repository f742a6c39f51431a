/*
 * Builds the signature of a request header and turns request and response bodies into and out of
 * their encrypted form. sign collects the header's keys and sorts them. It then joins them as
 * key=value pairs, each followed by '&', appends the salt and hashes the text. encode and decode
 * only delegate to AESUtils.
 */
package com.telmeno.core.encode;

import com.syvetor.vipgift.AppConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Signs request headers and encodes/decodes request and response bodies of the app's server.
 */
public final class EncodeUtils {
    private static final String SIGN_SALT = AppConfig.signingKey;

    private EncodeUtils() {
    }

    /** SHA-256 hex of the header entries sorted by key ("k=v&...") followed by the signing key ({@link AppConfig#signingKey}) */
    public static String sign(JSONObject header) {
        List<String> keys = new ArrayList<>();
        Iterator<String> it = header.keys();
        while (it.hasNext()) {
            keys.add(it.next());
        }
        // Sorting makes the signature independent of the JSONObject's iteration order: keys b and
        // a always give "a=..&b=..&" before the salt.
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            sb.append(key).append('=').append(header.opt(key)).append('&');
        }
        sb.append(SIGN_SALT);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte becomes two lowercase hex digits, high nibble first, so the 32-byte
                // digest gives 64 characters; masking with 0xF removes the sign extension of
                // negative bytes.
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** the encrypted body text */
    public static String encode(String body) {
        return AESUtils.encrypt(body);
    }

    /** the plain body text of an encrypted answer */
    public static String decode(String body) {
        return AESUtils.decrypt(body);
    }
}
