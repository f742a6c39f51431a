/*
 * Keeps one JSON object in a preferences store under a single decoded key, so each saveJson
 * overwrites what loadJson later returns. loadJson treats a missing value, which yields an empty
 * object, differently from unparseable text, which yields null.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonCache {

    /**
     * Each instance opens the store with the application context from the config manager and a
     * decoded store name.
     */
    private final PrefsStore cache = new PrefsStore(AdConfigManager.getContext(),
            StringDecoder.decode(new byte[]{}, new byte[]{}));

    public JSONObject loadJson() {
        long startTime = System.currentTimeMillis();
        JSONObject json;
        String cached = this.cache.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Missing or empty text gives a fresh empty object that first-time callers can fill;
        // malformed text returns null, so callers must check for it.
        if (TextUtils.isEmpty(cached)) {
            json = new JSONObject();
        } else {
            try {
                json = new JSONObject(cached);
            } catch (JSONException e) {
                e.printStackTrace();
                json = null;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133661L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    /**
     * 往缓存里缓存内容
     * @param jsonData
     */
    public void saveJson(JSONObject jsonData) {
        long startTime = System.currentTimeMillis();
        // Writes the serialized object under the same key loadJson reads; a null argument throws
        // before anything is stored.
        this.cache.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonData.toString());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133661L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
