/*
 * getPlatform returns the constant's name exactly, so, for example, KS_SHOP gives "KS_SHOP".
 */
package com.telmeno.core.contentsdk.base.model;

/**
 * Platform of a scene's {@link ContentConfig} ({@code ContentConfig.platform}) that decides which module serves it.
 */
public enum ContentConfigPlatform {
    XIAOMAN,
    CSJ_NOVEL,
    CSJ_VIDEO,
    CSJ_INFO,
    KS_VIDEO,
    KS_SHOP,
    BAIDU;

    public String getPlatform() {
        return name();
    }
}
