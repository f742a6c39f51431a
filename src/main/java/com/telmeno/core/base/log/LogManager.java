/*
 * Keeps the switched-on channel values as a set that is replaced whole and never edited, so a
 * reader sees either the old set or the new one.
 */
package com.telmeno.core.base.log;

import java.util.HashSet;
import java.util.Set;

/**
 * Which log channels are on. Until a set of channels is given, none is off.
 */
public final class LogManager {
    private static final LogManager INSTANCE = new LogManager();
    /**
     * Null until setEnabledConfigs runs; this is how "no set given" differs from an empty set.
     */
    private volatile Set<String> enabledValues;

    private LogManager() {
    }

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public void setEnabledConfigs(LogConfigE[] configs) {
        Set<String> values = new HashSet<>();
        // A null array gives an empty set, which switches every channel off.
        if (configs != null) {
            for (LogConfigE config : configs) {
                values.add(config.getValue());
            }
        }
        enabledValues = values;
    }

    /** whether the channel of this value (a {@link LogConfigE#getValue()}) is off */
    public boolean isDisabled(String value) {
        Set<String> values = enabledValues;
        return values != null && !values.contains(value);
    }
}
