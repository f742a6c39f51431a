/*
 * A plain data holder with no logic: each field has a matching getter and setter, and nested
 * PositionConfigItem objects describe the placements. Setters store the reference they receive, so
 * a list passed in stays shared with the caller. Unset fields keep Java defaults: null for strings
 * and lists, 0 for numbers and false for useIcon.
 */
package com.telmeno.core.adcore.ad.data;

import java.util.List;

/**
 * The config of one ad position (scene): its ad items (one per network placement, with priority and bidding
 * property), its wait time and the limits the server set on it.
 */
public class PositionConfigBean {
    private String positionId;
    private String stgId;
    private String stgName;
    /**
     * Separate from each item's own adPositionType; nothing here keeps the two in step.
     */
    private int adPositionType;
    /**
     * 0 until set; the bean applies no range check.
     */
    private long bestWaiting;
    /**
     * null until set, so callers iterating the items must check for null.
     */
    private List<PositionConfigItem> adConfig;
    private String limitStg;
    /**
     * Both limit lists are null when absent, not empty.
     */
    private List<String> limitAdId;
    private List<String> limitPlatform;

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public long getBestWaiting() {
        return bestWaiting;
    }

    public void setBestWaiting(long bestWaiting) {
        this.bestWaiting = bestWaiting;
    }

    /**
     * Returns the stored list itself, so changes to it show up in this bean.
     */
    public List<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(List<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    /**
     * Returns the stored list, or null when none was set.
     */
    public List<String> getLimitAdId() {
        return limitAdId;
    }

    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    /**
     * One network placement of a position: the network ({@code adPlatform}), its placement id, the ad type its
     * factory builds, the style, the priority layer, the eCPM and whether it bids ({@code property} 5).
     */
    public static class PositionConfigItem {
        /**
         * Strings such as the network and placement id are stored as given, without checks.
         */
        private String adPlatform;
        private String adId;
        private int adType;
        private int adPositionType;
        private int adStyle;
        private boolean useIcon;
        /**
         * Defaults to 0; this class does not order items by it.
         */
        private int priority;
        /**
         * Kept as a raw int; the class defines no named values for it.
         */
        private int property;
        /**
         * A double, 0.0 until set.
         */
        private double ecpm;
        private int mutedConfig;
        private String primeRit;
        /**
         * Another int left at 0 until set; no sequence is enforced here.
         */
        private int loadSeq;
        /**
         * URLs are kept as plain strings, not parsed or validated.
         */
        private String bidUrl;
        private String reportUrl;

        public String getAdPlatform() {
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
        }

        public int getAdStyle() {
            return adStyle;
        }

        public void setAdStyle(int adStyle) {
            this.adStyle = adStyle;
        }

        public boolean isUseIcon() {
            return useIcon;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public int getProperty() {
            return property;
        }

        public void setProperty(int property) {
            this.property = property;
        }

        /**
         * Returns the stored value unchanged; any rounding is left to the reader.
         */
        public double getEcpm() {
            return ecpm;
        }

        public void setEcpm(double ecpm) {
            this.ecpm = ecpm;
        }

        public int getMutedConfig() {
            return mutedConfig;
        }

        public void setMutedConfig(int mutedConfig) {
            this.mutedConfig = mutedConfig;
        }

        public String getPrimeRit() {
            return primeRit;
        }

        public void setPrimeRit(String primeRit) {
            this.primeRit = primeRit;
        }

        public int getLoadSeq() {
            return loadSeq;
        }

        public void setLoadSeq(int loadSeq) {
            this.loadSeq = loadSeq;
        }

        public String getBidUrl() {
            return bidUrl;
        }

        public void setBidUrl(String bidUrl) {
            this.bidUrl = bidUrl;
        }

        public String getReportUrl() {
            return reportUrl;
        }

        public void setReportUrl(String reportUrl) {
            this.reportUrl = reportUrl;
        }
    }
}
