/*
 * Turns server-encrypted bytes back into plain bytes; the layout is the IV followed by the
 * ciphertext, so a 48-byte input gives a 16-byte IV and 32 bytes to decrypt.
 */
package com.syvetor.basis.utils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts data the server encrypted for the app: AES/CBC/PKCS5Padding with the app's crypto key
 * ({@link AppUtils3#getCryptoKey()}, padded or cut to 16 bytes), the first 16 bytes of the data being the IV.
 */
public final class CipherUtils {
    private CipherUtils() {
    }

    public static byte[] decrypt(byte[] data) {
        try {
            byte[] key = Arrays.copyOf(AppUtils3.getCryptoKey().getBytes(StandardCharsets.UTF_8), 16);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                    new IvParameterSpec(Arrays.copyOfRange(data, 0, 16)));
            return cipher.doFinal(data, 16, data.length - 16);
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[0];
        }
    }
}
