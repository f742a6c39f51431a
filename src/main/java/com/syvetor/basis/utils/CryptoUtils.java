/*
 * Encrypts and decrypts strings with a symmetric cipher. The two-argument encrypt and decrypt take
 * a 16-character key, read the cipher and key algorithm names from StringDecoder.decode, and move
 * ciphertext as text through TextEncoding. On any failure they return an empty string instead of
 * throwing. The three-argument encrypt derives an AES key from a key plus a timestamp, lets
 * exceptions propagate, and returns Base64.
 */
package com.syvetor.basis.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.syvetor.vipgift.StringDecoder;

public class CryptoUtils {
    /**
     * 加密字符串。不抛出异常，遇到错误返回空字符串
     *
     * @param secretKey 密钥。必须是16位
     * @param message   待加密的字符串
     * @return 编码后的加密结果。错误的结果是空字符串
     */
    public static String encrypt(String secretKey, String message) {
        long y = System.currentTimeMillis();
        if (secretKey == null) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l2 = System.currentTimeMillis() - y;
            if (l2 > 1687685133273L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // The length check counts UTF-16 chars, not bytes, so a 16-char key with non-ASCII
        // characters still passes and yields a longer byte key.
        if (secretKey.length() != 16) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l2 = System.currentTimeMillis() - y;
            if (l2 > 1687685133273L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String result;
        try {
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The key bytes use the platform default charset, because getBytes() is called with no
            // argument.
            SecretKeySpec keySpec = new SecretKeySpec(secretKey.getBytes(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            // A null message throws NullPointerException here; the catch below turns it into an
            // empty-string result, like any cipher or encoding failure.
            byte[] encrypted = cipher.doFinal(message.getBytes());
            result = TextEncoding.encoding().configured().encode(encrypted);
        } catch (Exception e) {
            // Every exception from cipher lookup, init, doFinal or encoding ends here, so callers
            // cannot tell a bad algorithm name from a bad input.
            long l2 = System.currentTimeMillis() - y;
            if (l2 > 1687685133273L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        long l2 = System.currentTimeMillis() - y;
        if (l2 > 1687685133273L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 解密加密数据
     * <p>
     * 不抛出异常，遇到错误返回空字符串
     *
     * @param encrypted 加密后编码的字符串
     * @param secretKey 密钥，必须是16位
     * @return 解密后的字符串。错误的结果是空字符串
     */
    public static String decrypt(final String encrypted, String secretKey) {
        long y = System.currentTimeMillis();
        if (secretKey == null) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l2 = System.currentTimeMillis() - y;
            if (l2 > 1687685133273L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        if (secretKey.length() != 16) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l2 = System.currentTimeMillis() - y;
            if (l2 > 1687685133273L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String result;
        try {
            // Key bytes are taken as UTF-8 here before they are wrapped with the decoded algorithm
            // name.
            byte[] raw = secretKey.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            // The text is decoded back to bytes before doFinal; malformed text, a wrong key or bad
            // padding all throw and yield an empty string.
            byte[] decrypted = cipher.doFinal(TextEncoding.decoding().decode(encrypted));
            // The charset is given by name, which declares UnsupportedEncodingException; the catch
            // above also covers it.
            result = new String(decrypted, StandardCharsets.UTF_8.name());
        } catch (Exception ex) {
            long l2 = System.currentTimeMillis() - y;
            if (l2 > 1687685133273L) {
                System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        long l2 = System.currentTimeMillis() - y;
        if (l2 > 1687685133273L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Encrypts a request body with a key bound to the account key and the request time:
     * AES with the first 16 bytes of SHA-256(key + timestamp), Base64 without line breaks.
     */
    public static String encrypt(String message, String key, String timestamp) throws Exception {
        // Key derivation example: key "abc" with timestamp "1700" hashes "abc1700" to 32 bytes,
        // and the first 16 bytes form an AES-128 key. A null key or timestamp is concatenated as
        // "null" rather than failing.
        byte[] keyBytes = java.security.MessageDigest.getInstance("SHA-256")
                .digest((key + timestamp).getBytes(StandardCharsets.UTF_8));
        SecretKeySpec keySpec = new SecretKeySpec(java.util.Arrays.copyOf(keyBytes, 16), "AES");
        // ECB mode means the same message, key and timestamp always give the same output. PKCS5
        // padding rounds up to 16-byte blocks, so a 20-byte message becomes 32 bytes and then 44
        // Base64 characters.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        byte[] encrypted = cipher.doFinal(message.getBytes(StandardCharsets.UTF_8));
        return android.util.Base64.encodeToString(encrypted, android.util.Base64.NO_WRAP);
    }
}
