/*
 * Decrypts Base64 RSA cipher text block by block and collects every block's plain bytes before
 * reading them as UTF-8. Any failure, from key parsing to a bad block, surfaces as one
 * IllegalStateException.
 */
package com.telmeno.core.encode;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA (PKCS#1 v1.5) decryption with a Base64 PKCS#8 private key; the cipher text is Base64 and may span blocks.
 * A bad key or cipher text throws IllegalStateException.
 */
public final class RSAUtils {
    private RSAUtils() {
    }

    public static String decryptByPrivate(String base64Data, String base64PrivateKey) {
        try {
        byte[] keyBytes = Base64.decode(base64PrivateKey, Base64.DEFAULT);
        RSAPrivateKey key = (RSAPrivateKey) KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] data = Base64.decode(base64Data, Base64.DEFAULT);
        // The block size is the modulus length in bytes, rounded up: a 2048-bit key gives
        // (2048+7)/8 = 256, so 512 bytes of data take two doFinal calls.
        int block = (key.getModulus().bitLength() + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += block) {
            out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
        }
        // Blocks are joined before decoding, so a multi-byte UTF-8 character that spans two blocks
        // is still read whole.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
