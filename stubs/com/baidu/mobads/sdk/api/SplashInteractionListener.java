// Stand-in for the Baidu ad SDK (com.baidu.mobads): the load and interaction callbacks of a SplashAd; not the real SDK.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onADLoaded();

    void onAdFailed(String message);

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onLpClosed();

    void onAdPresent();

    void onAdDismissed();

    void onAdClick();
}
