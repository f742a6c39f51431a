/*
 * Maps a loader's position-type number to the AdSourceType it delivers, for loaders that do not
 * state the form themselves.
 */
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * The form of ad a loader delivers, from its position type, for loaders that do not state it themselves.
 */
public final class AdSourceTypeResolver {
    public static final int POSITION_FEED = 1;
    public static final int POSITION_INTERACTION = 2;
    public static final int POSITION_SPLASH = 3;
    public static final int POSITION_FULL_VIDEO = 4;
    public static final int POSITION_REWARD_VIDEO = 5;

    private AdSourceTypeResolver() {
    }

    public static AdSourceType resolve(AdLoader loader) {
        // Type 1 and any unknown value fall to FEED, including 0 for a loader without a config
        // item.
        switch (loader.getPositionType()) {
            case POSITION_INTERACTION:
                return AdSourceType.INTERACTION;
            case POSITION_SPLASH:
                return AdSourceType.SPLASH;
            case POSITION_FULL_VIDEO:
                return AdSourceType.FULL_VIDEO;
            case POSITION_REWARD_VIDEO:
                return AdSourceType.REWARD_VIDEO;
            default:
                return AdSourceType.FEED;
        }
    }
}
