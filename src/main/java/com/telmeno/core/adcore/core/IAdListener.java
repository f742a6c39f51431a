/*
 * Callbacks an ad position fires over the life of one ad, one method per event, with no order
 * defined by the interface itself.
 */
package com.telmeno.core.adcore.core;

/**
 * What an ad position tells its caller: load result, show, click, close, video and reward steps.
 */
public interface IAdListener {
    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdClicked();

    void onAdShowed();

    void onAdShowFailed();

    void onAdClosed();

    void onSkippedVideo();

    void onVideoFinish();

    void onStimulateSuccess();

    void onRewardFinish();
}
