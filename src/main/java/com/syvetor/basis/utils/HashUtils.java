/*
 * Computes message digests of files and strings and returns them as lowercase hexadecimal text.
 * hashFile maps the whole file into memory and formats the digest through BigInteger. hashString
 * and its alias hash digest the string's bytes and pass them to toHex, which builds the text two
 * characters per byte through byteToHex. Each method gets the digest algorithm name from
 * StringDecoder, and failures are printed and give a null result rather than being thrown.
 */
package com.syvetor.basis.utils;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class HashUtils {
    private static final String[] hexDigits = {};

    public static String hashFile(File file) {
        long j = System.currentTimeMillis();
        String result = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // Maps the file read-only from offset 0 to its current length, so the digest covers
            // exactly the bytes present when the mapping is made; an empty file maps to an empty
            // buffer.
            MappedByteBuffer byteBuffer = fis.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            digest.update(byteBuffer);
            byte[] digestBytes = digest.digest();
            // Signum 1 keeps the value non-negative even when the first digest byte has its high
            // bit set.
            BigInteger bi = new BigInteger(1, digestBytes);
            // The width is twice the byte count so leading zero bytes survive: a 16-byte digest
            // uses %032x, and a digest starting with 0x00 still yields 32 characters.
            result = String.format("%0" + (digestBytes.length * 2) + "x", bi);
        } catch (Exception ex) {
            // Any failure, such as a missing file or an unknown algorithm, is printed and leaves
            // result null.
            ex.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        long l = System.currentTimeMillis()-j;
        if (l > 1687685134095L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Hashes a string and returns the digest as hex text.
     *
     * @param content String to be hashed
     * @return Hashed string
     */
    public static String hashString(String content) {
        long j = System.currentTimeMillis();
        String hashedStr = null;
        try {
            // A null content throws here inside the try, so the trace is printed and null is
            // returned.
            hashedStr = new String(content);
            // getBytes uses the platform default charset, so non-ASCII text can give different
            // digests where that default differs.
            hashedStr = toHex(MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{})).digest(hashedStr.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long l = System.currentTimeMillis()-j;
        if (l > 1687685134095L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hashedStr;

    }

    public static String toHex(byte[] bytes) {
        long j = System.currentTimeMillis();
        StringBuffer ret = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            ret.append(byteToHex(bytes[i]));
        }
        String s = ret.toString();
        long l = System.currentTimeMillis()-j;
        if (l > 1687685134095L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;

    }

    private static String byteToHex(byte b) {
        long j = System.currentTimeMillis();
        // Widens the signed byte to 0..255, for example -1 becomes 255, giving d1 15 and d2 15,
        // while 0x0A gives d1 0 and d2 10.
        int n = b;
        if (n < 0) {
            n = b + 256;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        String s = hexDigits[d1] + hexDigits[d2];
        long l = System.currentTimeMillis()-j;
        if (l > 1687685134095L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;

    }

    /** Same as {@link #hashString(String)}. */
    public static String hash(String content) {
        return hashString(content);
    }
}
