/*
 * Keeps at most fifty statistics beans in one process-wide, least-recently-used map, so a bean put
 * at show time can be found again by the same identity when a later event needs it. Every read and
 * write goes through the single synchronized instance.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Remembers the statistics of the ads shown lately, by the ad's identity, so that later events (coins, installs)
 * can be reported with the ad they came from.
 */
public final class AdCacheManager {
    private static final int MAX = 50;
    private static final AdCacheManager INSTANCE = new AdCacheManager();

    /**
     * The third argument true orders entries by access, so a get moves the entry to the end and
     * the eldest entry is the least recently used, not the first inserted.
     */
    private final Map<String, StatisticsAdBean> beans = new LinkedHashMap<String, StatisticsAdBean>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, StatisticsAdBean> eldest) {
            // Checked after each put: when the 51st distinct identity arrives, size is 51 and the
            // least recently used bean is dropped, bringing the map back to 50.
            return size() > MAX;
        }
    };

    private AdCacheManager() {
    }

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * A null identity or bean is ignored; a repeated identity replaces the bean and counts as
     * fresh use.
     */
    public synchronized void putStatisticsBean(String adIdentify, StatisticsAdBean bean) {
        if (adIdentify != null && bean != null) {
            beans.put(adIdentify, bean);
        }
    }

    /**
     * Synchronized even though it only reads, because in access order a get reorders the map.
     */
    public synchronized StatisticsAdBean getStatisticsBean(String adIdentify) {
        return adIdentify == null ? null : beans.get(adIdentify);
    }
}
