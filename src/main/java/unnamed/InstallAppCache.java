/*
 * Keeps installed-app data keyed by package name in a static concurrent map, reached through a
 * lazily created singleton. Callers obtain the instance with getInstance and store entries with
 * putApp, which drops blank keys and null data.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.installReminder.data.InstallAppData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 已安装app缓存管理
 */
public class InstallAppCache {

    // 耗时打印阈值（毫秒）
    private static final long LOG_THRESHOLD_MS = 1687685133576L;

    /**
     * Declared volatile so that a thread reading it outside the lock sees a fully constructed
     * instance.
     */
    private static volatile InstallAppCache instance = null;
    /**
     * Static, so entries are shared process-wide; ConcurrentHashMap lets several threads put
     * without outside locking.
     */
    private static Map<String, InstallAppData> installAppDataMap = new ConcurrentHashMap<String, InstallAppData>();
    private static Map<String, InstallAppData> backupAppDataMap = new ConcurrentHashMap<String, InstallAppData>();

    private InstallAppCache() {

    }

    public static InstallAppCache getInstance() {
        long entryTime = System.currentTimeMillis();
        // Double-checked creation: the unlocked test skips synchronization once the instance
        // exists. The second test inside the lock stops two racing threads from each creating one.
        if (instance == null) {
            try {
                synchronized (InstallAppCache.class) {
                    if (instance == null) {
                        instance = new InstallAppCache();
                    }
                }
            } catch (Throwable e) {
                long duration = System.currentTimeMillis() - entryTime;
                if (duration > LOG_THRESHOLD_MS) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Any failure is timed and logged, then rethrown unchanged.
                throw e;
            }
        }
        InstallAppCache result = instance;
        long duration = System.currentTimeMillis() - entryTime;
        if (duration > LOG_THRESHOLD_MS) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void putApp(String packageName, InstallAppData installAppData) {
        long entryTime = System.currentTimeMillis();
        // An empty or null package name, or null data, is ignored. A second put for the same
        // package replaces the earlier data.
        if (!TextUtils.isEmpty(packageName) && installAppData != null) {
            installAppDataMap.put(packageName, installAppData);
        }
        long duration = System.currentTimeMillis() - entryTime;
        if (duration > LOG_THRESHOLD_MS) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void addApp(InstallAppData installAppData) {
        long entryTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - entryTime;
        if (duration > LOG_THRESHOLD_MS) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void removeApp(String packageName) {
        long entryTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - entryTime;
        if (duration > LOG_THRESHOLD_MS) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
