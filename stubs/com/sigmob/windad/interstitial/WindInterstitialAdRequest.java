// Stand-in for the Sigmob ad SDK (com.sigmob.windad): the request of an interstitial ad (placement id); not the real SDK.
package com.sigmob.windad.interstitial;

import java.util.Map;

public class WindInterstitialAdRequest {
    final String placementId;

    // The user id and options would go to the ad server; nothing is sent.
    public WindInterstitialAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }
}
