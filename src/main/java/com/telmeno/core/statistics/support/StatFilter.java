/*
 * StatisticsManager hands the implementation that StatFilterFactory builds to
 * StatCacheManager.init.
 */
package com.telmeno.core.statistics.support;

import org.json.JSONObject;

/**
 * Decides whether a stat event is dropped instead of uploaded.
 */
public interface StatFilter {
    boolean shouldFilter(String event, JSONObject props);
}
