/*
 * Each constant pairs a tag value, which LogManager and LogFilter match against, with a readable
 * description. The set of constants is the full list of tags that can be switched off; any other
 * tag is always written.
 */
package com.telmeno.core.base.log;

/**
 * The log channels that can be switched on and off; the value is the log tag of the channel.
 */
public enum LogConfigE {
    USER_TAG("user_tag", "user"),
    AD_LOAD("ad_load", "ad loading"),
    HIGH_ECPM("high_ecpm", "high eCPM"),
    AD_SOURCE("ad_source", "ad sources"),
    NET_REQUEST("net_request", "network requests"),
    AD_STATIST_LOG("ad_statist_log", "ad statistics"),
    AD_STAT_UPLOAD_TAG("ad_stat_upload", "ad statistics upload"),
    RECORD_AD_SHOW_COUNT("record_ad_show_count", "ad show count"),
    INNER_SENSORS_DATA("inner_sensors_data", "Sensors data"),
    WIND_CONTROL("wind_control", "risk control"),
    PUSH("push", "push"),
    BEHAVIOR("behavior", "user behaviour"),
    AD_LOADER_INTERCEPT("ad_loader_intercept", "ad loader intercept"),
    AD_CACHE_NOTIFY("ad_cache_notify", "ad cache notify"),
    AD_CACHE_POOL("ad_cache_pool", "ad cache pool");

    /**
     * Values must stay unique, because LogFilter finds a channel by comparing a tag with these
     * strings.
     */
    private final String value;
    /**
     * A label for people; filtering uses the value, not this label.
     */
    private final String desc;

    LogConfigE(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
