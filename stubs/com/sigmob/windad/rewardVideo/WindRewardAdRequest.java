// Stand-in for the Sigmob ad SDK (com.sigmob.windad): the request of a reward video ad (placement id); not the real SDK.
package com.sigmob.windad.rewardVideo;

import java.util.Map;

public class WindRewardAdRequest {
    final String placementId;

    // The user id and options would go to the ad and reward servers; nothing is sent.
    public WindRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }
}
