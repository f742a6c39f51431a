package com.telmeno.core.adcore.global;

/**
 * The form of an ad a loader delivers.
 */
public enum AdSourceType {
    FEED,
    SPLASH,
    INTERACTION,
    FULL_VIDEO,
    REWARD_VIDEO
}
