/*
 * Holds loader settings in one shared instance, while the share switch and value are static fields
 * beside it. Callers set these from the server config and loaders read them back, with no locking
 * around either.
 */
package com.telmeno.core.adcore.ad.loader.config;

/**
 * The loaders' global settings as the server's global config gives them: bidding mode (1 = server to server),
 * the longest wait of a loader, the share switch and value.
 */
public final class AdLoaderConfig {
    private static final AdLoaderConfig INSTANCE = new AdLoaderConfig();
    /**
     * Static, so setShare applies to every reader whatever instance they hold.
     */
    private static boolean shareEnabled;
    private static Double shareValue;

    /**
     * Until a setter runs, the bidding mode is 1 and the wait is 5000.
     */
    private int biddingMode = 1;
    private long bestWaiting = 5000;
    private String configValue;

    private AdLoaderConfig() {
    }

    public static AdLoaderConfig getInstance() {
        return INSTANCE;
    }

    public static boolean isShareEnabled() {
        return shareEnabled;
    }

    public static Double getShareValue() {
        return shareValue;
    }

    /**
     * Sets both values together; passing false with a value still stores the value.
     */
    public static void setShare(boolean enabled, Double value) {
        shareEnabled = enabled;
        shareValue = value;
    }

    public int getBiddingMode() {
        return biddingMode;
    }

    public void setBiddingMode(int biddingMode) {
        this.biddingMode = biddingMode;
    }

    public long getBestWaiting() {
        return bestWaiting;
    }

    public void setBestWaiting(long bestWaiting) {
        this.bestWaiting = bestWaiting;
    }

    /** The raw config (JSON) these settings came from, reported with the statistics. */
    public String getConfigValue() {
        return configValue;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }
}
