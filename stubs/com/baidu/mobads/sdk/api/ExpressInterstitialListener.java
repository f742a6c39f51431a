// Stand-in for the Baidu ad SDK (com.baidu.mobads): the load and interaction callbacks of an ExpressInterstitialAd; not the real SDK.
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onADLoaded();

    void onAdClick();

    void onAdClose();

    void onAdFailed(int code, String message);

    void onNoAd(int code, String message);

    void onADExposed();

    void onADExposureFailed();

    void onVideoDownloadSuccess();

    void onVideoDownloadFailed();

    void onLpClosed();
}
