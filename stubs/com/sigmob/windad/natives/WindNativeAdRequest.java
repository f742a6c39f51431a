// Stand-in for the Sigmob ad SDK (com.sigmob.windad): the request of a native ad (placement id); not the real SDK.
package com.sigmob.windad.natives;

import java.util.Map;

public class WindNativeAdRequest {
    final String placementId;

    // The user id and options would go to the ad server; nothing is sent.
    public WindNativeAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }
}
