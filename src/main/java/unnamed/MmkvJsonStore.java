/*
 * Reads, writes and removes string values in a named MMKV store, taking the key and value from
 * JSON parameters and prefixing each key with a decoded string. Reads fall back to an older
 * CacheStore, while writes and removals touch only MMKV.
 */
package unnamed;

import com.syvetor.basis.utils.CacheStore;
import com.syvetor.basis.utils.ContextHolder;
import com.syvetor.basis.utils.MmkvManager;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

public class MmkvJsonStore {

    private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * A missing key parameter becomes an empty key, and the fallback defaults to an empty string.
     */
    public static String getCachedValue(JSONObject params) {
        String key = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String fallback = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String value = "";
        MMKV mmkv = MmkvManager.getInstance().getStore(storeName);
        if (mmkv != null) {
            value = mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, fallback);
        }
        // fall back to the older cache when MMKV holds nothing newer
        if (fallback.equals(value)) {
            // This lookup also runs when a stored value happens to equal the fallback, and it is
            // used directly when the MMKV store is unavailable.
            value = CacheStore.get(ContextHolder.get()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, fallback);
        }
        return value;
    }


    public static boolean saveValue(JSONObject params) {
        String key = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String value = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        MMKV mmkv = MmkvManager.getInstance().getStore(storeName);
        if (mmkv != null) {
            // Returns MMKV's own result, or false when the store cannot be obtained.
            return mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, value);
        }
        return false;
    }


    public static void removeValue(JSONObject params) {
        String key = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        MMKV mmkv = MmkvManager.getInstance().getStore(storeName);
        if (mmkv != null) {
            // Only the MMKV entry is removed, so getCachedValue may still return a value for this
            // key from CacheStore afterwards.
            mmkv.remove(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        }
    }

    /** Same as {@link #getCachedValue(JSONObject)}. */
    public static String read(JSONObject params) {
        return getCachedValue(params);
    }

    /** Same as {@link #saveValue(JSONObject)}. */
    public static boolean write(JSONObject params) {
        return saveValue(params);
    }

    /** Stores the initial key/value pair of a caller; same as {@link #saveValue(JSONObject)}. */
    public static boolean register(JSONObject params) {
        return saveValue(params);
    }
}
