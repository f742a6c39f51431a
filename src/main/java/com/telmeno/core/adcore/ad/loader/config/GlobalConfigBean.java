/*
 * A plain holder with public fields; adFrequencyConfig stays null until assigned, and l defaults
 * to 0.
 */
package com.telmeno.core.adcore.ad.loader.config;

/**
 * The server's global ad config.
 */
public class GlobalConfigBean {
    public AdFrequencyConfig adFrequencyConfig;

    /** The ad frequency settings; {@code l} is the frequency-limit switch (1 = on). */
    public static class AdFrequencyConfig {
        public int l;
    }
}
