/*
 * Keeps the options of one ad load as plain mutable state: a caller fills it with setters and the
 * loading code reads it back with getters. No value is checked, and only the splash animation flag
 * has a default.
 */
package com.telmeno.core.adcore.core;

import android.view.ViewGroup;

/**
 * Options of one ad load: the container the ad is shown in, video tips, draw-video button colours.
 */
public class AdWorkerParams {
    /**
     * Null until set; the getter returns whatever was stored, null included.
     */
    private ViewGroup bannerContainer;
    private String videoTips;
    /**
     * The setter keeps the caller's array itself, so later changes to that array show through
     * here.
     */
    private int[] drawVideoBtnColors;
    private int drawVideoBtnTextColor;
    /**
     * Starts true, so the splash animation stays on unless a caller turns it off.
     */
    private boolean shouldShowTTSplashAnim = true;

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public String getVideoTips() {
        return videoTips;
    }

    public void setVideoTips(String videoTips) {
        this.videoTips = videoTips;
    }

    public int[] getDrawVideoBtnColors() {
        return drawVideoBtnColors;
    }

    public void setDrawVideoBtnColors(int[] drawVideoBtnColors) {
        this.drawVideoBtnColors = drawVideoBtnColors;
    }

    public int getDrawVideoBtnTextColor() {
        return drawVideoBtnTextColor;
    }

    public void setDrawVideoBtnTextColor(int drawVideoBtnTextColor) {
        this.drawVideoBtnTextColor = drawVideoBtnTextColor;
    }

    public boolean isShouldShowTTSplashAnim() {
        return shouldShowTTSplashAnim;
    }

    public void setShouldShowTTSplashAnim(boolean shouldShowTTSplashAnim) {
        this.shouldShowTTSplashAnim = shouldShowTTSplashAnim;
    }
}
