// Stand-in for the Sigmob ad SDK (com.sigmob.windad): the request of a splash ad (placement id, whether the ad hides itself); not the real SDK.
package com.sigmob.windad.Splash;

import java.util.Map;

public class WindSplashAdRequest {
    final String placementId;
    boolean disableAutoHideAd;

    // The user id and options would go to the ad server; nothing is sent.
    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public void setDisableAutoHideAd(boolean disableAutoHideAd) {
        this.disableAutoHideAd = disableAutoHideAd;
    }

    // Nothing is fetched, so there is no fetch delay.
    public void setFetchDelay(int seconds) {
    }
}
