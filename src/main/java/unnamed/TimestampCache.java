/*
 * Stores a long timestamp in a PrefsStore and keeps a copy in memory, rereading the store when
 * that copy looks older than thirty seconds.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;

/**
 * 时间戳缓存类
 * 用于缓存和管理时间戳数据
 */
public class TimestampCache {
    // 使用PrefsStore进行持久化存储
    private final PrefsStore store = new PrefsStore(AdConfigManager.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    // 时间戳缓存TTL（毫秒）
    private static final int CACHE_TTL_MS = 30000;

    // 时间戳缓存
    private long lastTimestamp = 0;

    public void setTimestamp(long timestamp) {
        
        store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
        // Writing both the store and the field keeps a fresh value served from memory.
        this.lastTimestamp = timestamp;
        
    }

    public long getTimestamp() {
        
        // 检查内存中的值是否仍然有效（30秒内）
        // 如果内存中的值超过TTL，则从持久化存储中加载最新值
        if (System.currentTimeMillis() - lastTimestamp > CACHE_TTL_MS) {
            // The check measures the timestamp value itself against the clock, not when it was
            // loaded. A value set 10 s ago comes from memory, one set 40 s ago is reread on every
            // call, and the initial 0 always triggers a read.
            lastTimestamp = store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return lastTimestamp;
    }

    public long getCacheTtl() {
        
        return CACHE_TTL_MS;
    }

    
}
