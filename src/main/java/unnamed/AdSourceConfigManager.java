/*
 * Holds one process-wide map from ad source name to AdSourceIDConfig, filled from
 * AdSourceConfigCache. init, loadConfigs or reset must run before getInstance, which throws
 * IllegalStateException while no instance exists. Each load replaces the whole map with a fresh
 * result from the cache, and reset empties the old map before reloading. Lookups go through
 * getConfigMap and getConfig on the instance, and both tolerate a null map.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.cache.AdSourceConfigCache;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

public class AdSourceConfigManager {
    //广告厂商配置单例管理器
    private static AdSourceConfigManager instance;
    /**
     * Tag passed to LogUtils2.logDebug when configs load.
     */
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Only ever replaced as a whole by loadConfigs or emptied by reset; the initial empty map
     * lasts until the first load.
     */
    private Map<String, AdSourceIDConfig> configMap = new HashMap<>();

    /**
     * Never creates the instance; callers must have run init, loadConfigs or reset first.
     */
    public static AdSourceConfigManager getInstance() {
        long jLogTimeEntrance = System.currentTimeMillis();
        if (instance == null) {
            IllegalStateException illegalStateException = new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long jLogTimeExit1 = System.currentTimeMillis() - jLogTimeEntrance;
            if (jLogTimeExit1 > 1687685133417L) {
                System.out.println(jLogTimeExit1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw illegalStateException;
        }
        AdSourceConfigManager adSourceConfigManager = instance;
        long jLogTimeExit = System.currentTimeMillis() - jLogTimeEntrance;
        if (jLogTimeExit > 1687685133417L) {
            System.out.println(jLogTimeExit + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceConfigManager;
    }

    public static void init() {
        long jLogTimeEntrance = System.currentTimeMillis();
        // Passes null as the context, which loadConfigs never reads.
        loadConfigs(null);
        long jLogTimeExit = System.currentTimeMillis() - jLogTimeEntrance;
        if (jLogTimeExit > 1687685133417L) {
            System.out.println(jLogTimeExit + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSourceConfigManager() {
    }

    /**
     * Can run repeatedly: the instance is created only on the first call, and each call reloads
     * the map from the cache, dropping entries the cache no longer returns.
     */
    @Deprecated
    public static void loadConfigs(Context context) {
        long jLogTimeEntrance = System.currentTimeMillis();
        if (instance == null) {
            instance = new AdSourceConfigManager();
        }
        instance.configMap = AdSourceConfigCache.loadAdSourceConfigs();
        LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + instance.configMap.toString());
        long jLogTimeExit = System.currentTimeMillis() - jLogTimeEntrance;
        if (jLogTimeExit > 1687685133417L) {
            System.out.println(jLogTimeExit + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reset() {
        long jLogTimeEntrance = System.currentTimeMillis();
        if (instance != null) {
            // Clearing first matters for anyone holding the map returned earlier by getConfigMap:
            // that old map object is emptied, while init installs a new one.
            instance.configMap.clear();
        }
        init();
        long jLogTimeExit = System.currentTimeMillis() - jLogTimeEntrance;
        if (jLogTimeExit > 1687685133417L) {
            System.out.println(jLogTimeExit + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the live field, not a copy, so a caller's edits change what getConfig sees; only a
     * null field yields a new empty map, which is not stored.
     */
    public Map<String, AdSourceIDConfig> getConfigMap() {
        long jLogTimeEntrance = System.currentTimeMillis();
        if (configMap == null) {
            HashMap<String, AdSourceIDConfig> map = new HashMap<>();
            long jLogTimeExit1 = System.currentTimeMillis() - jLogTimeEntrance;
            if (jLogTimeExit1 > 1687685133417L) {
                System.out.println(jLogTimeExit1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return map;
        }
        Map<String, AdSourceIDConfig> map2 = this.configMap;
        long jLogTimeExit = System.currentTimeMillis() - jLogTimeEntrance;
        if (jLogTimeExit > 1687685133417L) {
            System.out.println(jLogTimeExit + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return map2;
    }

    /**
     * Returns null both when no map is loaded and when source is absent, so the result alone does
     * not tell the two cases apart.
     */
    public AdSourceIDConfig getConfig(String source) {
        long jLogTimeEntrance = System.currentTimeMillis();
        if (configMap == null) {
            long jLogTimeExit1 = System.currentTimeMillis() - jLogTimeEntrance;
            if (jLogTimeExit1 > 1687685133417L) {
                System.out.println(jLogTimeExit1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else if (!configMap.containsKey(source)) {
            long jLogTimeExit2 = System.currentTimeMillis() - jLogTimeEntrance;
            if (jLogTimeExit2 > 1687685133417L) {
                System.out.println(jLogTimeExit2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            AdSourceIDConfig adSourceIDConfig = configMap.get(source);
            long jLogTimeExit3 = System.currentTimeMillis() - jLogTimeEntrance;
            if (jLogTimeExit3 > 1687685133417L) {
                System.out.println(jLogTimeExit3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adSourceIDConfig;
        }
    }
}
