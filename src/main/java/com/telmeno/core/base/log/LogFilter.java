/*
 * Sits between a log tag and LogManager: only a tag equal to some LogConfigE value is checked
 * against the switched-on set.
 */
package com.telmeno.core.base.log;

/**
 * Decides for {@code unnamed.LogUtils2} whether a tag is written: a tag of a switched-off
 * {@link LogConfigE} channel is filtered; other tags pass.
 */
public final class LogFilter {
    private static final LogFilter INSTANCE = new LogFilter();

    private LogFilter() {
    }

    public static LogFilter getInstance() {
        return INSTANCE;
    }

    public boolean isFiltered(String tag) {
        if (tag == null) {
            return false;
        }
        for (LogConfigE config : LogConfigE.values()) {
            if (tag.equals(config.getValue())) {
                // Example: with only AD_LOAD enabled, push is filtered, ad_load passes, and an
                // unknown tag passes.
                return LogManager.getInstance().isDisabled(tag);
            }
        }
        return false;
    }
}
