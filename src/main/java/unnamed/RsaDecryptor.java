/*
 * Decrypts a string with a private key by delegating to RSAUtils.decryptByPrivate. The ciphertext
 * and key are passed through unchanged, and the result is returned after the usual timing check.
 */
package unnamed;

import com.telmeno.core.encode.RSAUtils;

public final class RsaDecryptor {

    public static String decrypt(String encrypt, String serect) {
        long startTime = System.currentTimeMillis();
        String result = RSAUtils.decryptByPrivate(encrypt, serect);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if(cost > 1687685140825l){
            System.out.println(""+cost+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
