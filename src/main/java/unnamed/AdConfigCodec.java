/*
 * Turns a server config, a JSON object mapping each ad source name to an RSA ciphertext, into
 * usable per-source data. parseConfig walks the keys, passes each ciphertext to decryptConfig, and
 * turns the decrypted JSON into a four-field list through parseEntryFields. saveConfig walks the
 * same shape but swaps each ciphertext for its decrypted JSON object and logs the result. Every
 * method times itself and prints the elapsed milliseconds only when they pass a fixed threshold.
 * The only state shared across calls is the private key string.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigCodec {

    /**
     * Computed once when the class loads and passed unchanged to every decryptConfig call.
     */
    private static final String privateKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static Map<String, List<String>> parseConfig(String configCiphertext) {
        // Elapsed time from here is checked against a fixed threshold before each return and
        // printed only above it; the same pattern recurs in every method below.
        long jLogTimeEntrance = System.currentTimeMillis();

        Map<String, List<String>> resultMap = new HashMap<>();


        // Null or empty input returns an empty map instead of throwing.
        if (TextUtils.isEmpty(configCiphertext)) {
            long jLogTimeExit = System.currentTimeMillis() - jLogTimeEntrance;
            if (jLogTimeExit > 1687685133416L) {
                System.out.println(jLogTimeExit + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return resultMap;
        }

        try {
            JSONObject rootJson = new JSONObject(configCiphertext);
            Iterator<String> keysIter = rootJson.keys();
            while (keysIter.hasNext()) {
                String adSource = keysIter.next();
                String ciphertext = rootJson.optString(adSource);
                List<String> adUnitIDs = new ArrayList<>();
                // A source whose value is empty, or whose decryption gives empty text, still gets
                // its key in the result, mapped to an empty list.
                if (!TextUtils.isEmpty(ciphertext)) {
                    String plainText = decryptConfig(ciphertext);
                    if (!TextUtils.isEmpty(plainText)) {
                        adUnitIDs.addAll(parseEntryFields(plainText));
                    }
                }
                resultMap.put(adSource, adUnitIDs);
            }

        } catch (JSONException e) {
            // Malformed outer JSON stops the loop; sources already put stay in the returned map
            // and later ones are absent.
            e.printStackTrace();
        }

        long jLogTimeExit2 = System.currentTimeMillis() - jLogTimeEntrance;
        if (jLogTimeExit2 > 1687685133416L) {
            System.out.println(jLogTimeExit2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultMap;
    }

    /**
     * Returns whatever RSAUtils.decryptByPrivate gives for the text and the class key with no
     * check of its own, which is why parseConfig tests the result with TextUtils.isEmpty before
     * parsing it.
     */
    public static String decryptConfig(String base64Content) {
        long jLogTimeEntrance = System.currentTimeMillis();
        
        String strDecryptByPrivate = RSAUtils.decryptByPrivate(base64Content,privateKey);
        
        long jLogTimeExit = System.currentTimeMillis() - jLogTimeEntrance;
        if (jLogTimeExit > 1687685133416L) {
            System.out.println(jLogTimeExit + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return strDecryptByPrivate;
    }

    /**
     * The result is empty when plainData is not a JSON object, otherwise exactly four strings in a
     * fixed order (supplier, app ID, ad space ID, open flag). Missing keys become "", so {} yields
     * four empty strings and the list length never shows which fields were present.
     */
    private static List<String> parseEntryFields(String plainData) {
        long jLogTimeEntrance = System.currentTimeMillis();

        List<String> adUnitIDs = new ArrayList<>();
        try {
            JSONObject jsonConfig = new JSONObject(plainData);
            String supplier = jsonConfig.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String appId = jsonConfig.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String adSpaceId = jsonConfig.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String openFlag = jsonConfig.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            adUnitIDs.add(supplier);
            adUnitIDs.add(appId);
            adUnitIDs.add(adSpaceId);
            adUnitIDs.add(openFlag);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long jLogTimeExit = System.currentTimeMillis() - jLogTimeEntrance;
        if (jLogTimeExit > 1687685133416L) {
            System.out.println(jLogTimeExit + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adUnitIDs;
    }

    /**
     * Does nothing unless AdConfigManager.isEnabled() is true; empty input only logs a warning and
     * returns.
     */
    public static void saveConfig(String configCiphertext) {
        long jLogTimeEntrance = System.currentTimeMillis();
        if (!AdConfigManager.isEnabled()) {
            long jLogTimeExit = System.currentTimeMillis() - jLogTimeEntrance;
            if (jLogTimeExit > 1687685133416L) {
                System.out.println(jLogTimeExit + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (TextUtils.isEmpty(configCiphertext)) {
            LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long jLogTimeExit2 = System.currentTimeMillis() - jLogTimeEntrance;
            if (jLogTimeExit2 > 1687685133416L) {
                System.out.println(jLogTimeExit2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject rootJson;
        try {
            rootJson = new JSONObject(configCiphertext);
            Iterator<String> keysIter = rootJson.keys();
            while (keysIter.hasNext()) {
                String adSource = keysIter.next();
                String ciphertext = rootJson.optString(adSource);
                if (!TextUtils.isEmpty(ciphertext)) {
                    String plainText = decryptConfig(ciphertext);
                    // Each ciphertext value is replaced by its decrypted JSON object under the
                    // same key, so the logged JSON keeps the input's source names.
                    rootJson.put(adSource, new JSONObject(plainText));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON failure, in the outer text or in any one decrypted entry, discards all
            // progress and logs {} in place of a partial result.
            rootJson = new JSONObject();
        }
        String jsonContent = rootJson.toString();
        LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonContent);
        long jLogTimeExit3 = System.currentTimeMillis() - jLogTimeEntrance;
        if (jLogTimeExit3 > 1687685133416L) {
            System.out.println(jLogTimeExit3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
