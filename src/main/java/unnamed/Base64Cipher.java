/*
 * Turns strings into Base64 text and back. encryptToBase64 takes a string's bytes in a charset
 * named by StringDecoder, runs them through BlockCompressor.compress via encrypt, and
 * Base64-encodes the result. decryptFromBase64 runs the same steps in reverse through decrypt.
 * Every method times itself and prints the elapsed milliseconds only when they exceed a fixed
 * threshold. main feeds a string from StringDecoder through decryptFromBase64 and prints the
 * result.
 */
package unnamed;

import android.util.Base64;

import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;

public class Base64Cipher {

    public static byte[] encrypt(byte[] data) {
        long startTime = System.currentTimeMillis();
        byte[] result = BlockCompressor.compress(data, 1);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1687685133211L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Mirrors encrypt by delegating to BlockCompressor.decompress with the same timing, while
     * Base64 handling stays in the string methods.
     */
    public static byte[] decrypt(byte[] data) {
        long startTime = System.currentTimeMillis();
        byte[] result = BlockCompressor.decompress(data);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1687685133211L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // 从字符串编码为Base64
    public static String encryptToBase64(String str) {
        long startTime = System.currentTimeMillis();
        String result = null;
        try {
            // If StringDecoder's charset name is not supported, the exception below is caught, its
            // trace is printed, and null is returned.
            byte[] utf8Bytes = str.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{}));
            byte[] compressed = encrypt(utf8Bytes);
            // 使用Base64编码
            result = Base64.encodeToString(compressed, Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1687685133211L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // 从Base64解码为字符串
    public static String decryptFromBase64(String base64Str) {
        long startTime = System.currentTimeMillis();
        String result = null;
        try {
            // Base64解码
            byte[] decoded = Base64.decode(base64Str, Base64.DEFAULT);
            byte[] decompressed = decrypt(decoded);
            // 构造字符串
            result = new String(decompressed, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1687685133211L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // 解码内置字符串并打印
    public static void main(String[] args) {
        long startTime = System.currentTimeMillis();
        String origin = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The result is null when the charset lookup fails, so null is printed.
        String compress = decryptFromBase64(origin);
        System.out.println(compress);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1687685133211L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
