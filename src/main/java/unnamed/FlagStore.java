/*
 * Persists a single boolean flag under one key in a PrefsStore opened with AdConfigManager's
 * context when the object is created.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;

/**
 * 布尔值存储工具类
 * 用于存储和检索布尔值数据
 */
public class FlagStore {
    // 使用PrefsStore进行持久化存储
    private final PrefsStore store = new PrefsStore(AdConfigManager.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    public boolean getFlag() {
        
        // Returns true when nothing has been stored yet.
        return store.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    public void setFlag(boolean firstLaunch) {
        store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), firstLaunch);
    }
}
