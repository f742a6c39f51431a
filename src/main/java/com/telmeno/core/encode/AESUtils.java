/*
 * Symmetric string encryption. encrypt encodes the text as UTF-8, encrypts it and Base64-encodes
 * the bytes; decrypt reverses those steps, and the one-argument forms use the class's key phrase.
 * Each call builds its own Cipher through cipher(), and any crypto or Base64 error comes out as
 * IllegalStateException.
 */
package com.telmeno.core.encode;

import android.util.Base64;

import com.syvetor.vipgift.AppConfig;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128/CBC/PKCS5 of request and response bodies, Base64 (NO_WRAP) text outside.
 * Key and IV are derived from the key phrase by SHA-256 (first and second half); the program's key
 * phrase is {@link AppConfig#payloadKey} (a hidden value: empty at run time).
 */
public final class AESUtils {
    private static final String KEY_PHRASE = AppConfig.payloadKey;
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private AESUtils() {
    }

    public static String encrypt(String plain) {
        return encrypt(plain, KEY_PHRASE);
    }

    public static String decrypt(String base64) {
        return decrypt(base64, KEY_PHRASE);
    }

    public static String encrypt(String plain, String keyPhrase) {
        try {
            Cipher cipher = cipher(Cipher.ENCRYPT_MODE, keyPhrase);
            byte[] out = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Checked crypto errors are rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String base64, String keyPhrase) {
        try {
            Cipher cipher = cipher(Cipher.DECRYPT_MODE, keyPhrase);
            // A wrong key phrase or altered text usually fails the padding check, and malformed
            // Base64 throws IllegalArgumentException; both end as IllegalStateException.
            byte[] out = cipher.doFinal(Base64.decode(base64, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int mode, String keyPhrase) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest((keyPhrase == null ? "" : keyPhrase).getBytes(StandardCharsets.UTF_8));
        // The 32-byte digest splits in two: bytes 0 to 15 form the 128-bit key and bytes 16 to 31
        // the IV, so one phrase always yields the same key and IV.
        SecretKeySpec key = new SecretKeySpec(Arrays.copyOfRange(digest, 0, 16), "AES");
        IvParameterSpec iv = new IvParameterSpec(Arrays.copyOfRange(digest, 16, 32));
        // A new Cipher is built per call, since Cipher objects keep state and aren't thread-safe.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, key, iv);
        return cipher;
    }
}
