/*
 * Reads the saved list of network id configs from private shared preferences and indexes it by
 * network name. The configs arrive as one JSON array string under a single key. With no
 * application context yet, or nothing saved, the result is an empty map rather than null, so
 * callers can look up a name without checks.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.core.AdConfigManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the ad networks' ids (one AdSourceIDConfig per network) across starts, keyed by network name.
 */
public final class AdSourceConfigCache {
    private static final String PREFS = "adcore_source_config";
    private static final String KEY_CONFIGS = "configs";

    private AdSourceConfigCache() {
    }

    /**
     * Builds a new map on every call, so each caller gets its own map and nothing is kept between
     * calls.
     */
    public static Map<String, AdSourceIDConfig> loadAdSourceConfigs() {
        Map<String, AdSourceIDConfig> map = new HashMap<>();
        SharedPreferences sp = prefs();
        String json = sp == null ? null : sp.getString(KEY_CONFIGS, null);
        if (json != null) {
            // A malformed string is not caught here, so the parser's exception reaches the caller.
            List<AdSourceIDConfig> list = JSON.parseArray(json, AdSourceIDConfig.class);
            if (list != null) {
                for (AdSourceIDConfig config : list) {
                    // Two configs with the same name leave only the later one in the map.
                    map.put(config.getSourceName(), config);
                }
            }
        }
        return map;
    }

    private static SharedPreferences prefs() {
        // Null until AdConfigManager has a context; then no preferences are opened.
        Context context = AdConfigManager.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
