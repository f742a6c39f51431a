/*
 * A plain holder for one network's app id and key, looked up by its source name.
 */
package com.telmeno.core.adcore.ad.loader.config;

/**
 * The ids of one ad network for this app (app id, app key), as the server's source config gives them.
 */
public class AdSourceIDConfig {
    private String sourceName;
    private String appId;
    private String appKey;

    /**
     * Lets parsers create it before calling the setters.
     */
    public AdSourceIDConfig() {
    }

    public AdSourceIDConfig(String sourceName, String appId, String appKey) {
        this.sourceName = sourceName;
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    @Override
    public String toString() {
        // Leaves the app key out; for example, name "src" and id "7" print as
        // AdSourceIDConfig{src, 7}.
        return "AdSourceIDConfig{" + sourceName + ", " + appId + "}";
    }
}
