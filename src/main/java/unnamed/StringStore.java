/*
 * Persists a single string value under one key in a PrefsStore opened with AdConfigManager's
 * context when the object is created.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;

/**
 * 字符串存储工具类
 * 用于存储和检索字符串数据
 */
public class StringStore {
    // 使用PrefsStore进行持久化存储
    private final PrefsStore store = new PrefsStore(AdConfigManager.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    public String getValue() {
        
        // Returns whatever PrefsStore.getString gives for a key that was never written.
        return store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setValue(String value) {
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }
}
