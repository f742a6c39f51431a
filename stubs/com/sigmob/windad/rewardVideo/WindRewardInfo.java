// Stand-in for the Sigmob ad SDK (com.sigmob.windad): the reward result handed to onRewardAdRewarded; not the real SDK.
package com.sigmob.windad.rewardVideo;

public class WindRewardInfo {
    private final boolean reward;

    WindRewardInfo(boolean reward) {
        this.reward = reward;
    }

    public boolean isReward() {
        return reward;
    }
}
