// Stand-in for the Baidu ad SDK (com.baidu.mobads): a reward video ad, played through as the full-screen video is, rewarded before its close; not the real SDK.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class RewardVideoAd extends FullScreenVideoAd {
    private final RewardVideoAdListener listener;

    // The flag (callers pass false) changes nothing here.
    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean flag) {
        super(context, adPlaceId, listener, flag);
        this.listener = listener;
    }

    // Nothing is downloaded, so there is nothing to confirm.
    public void setDownloadAppConfirmPolicy(int policy) {
    }

    // The user id would go to the reward server; nothing is sent.
    public void setUserId(String userId) {
    }

    // The extra info would go to the reward server; nothing is sent.
    public void setExtraInfo(String extraInfo) {
    }

    @Override
    void onPlayed() {
        // Always true here, with no check behind it, whereas the real SDK reports the result of
        // its reward verification.
        listener.onRewardVerify(true);
    }

    public interface RewardVideoAdListener extends FullScreenVideoAdListener {
        void onRewardVerify(boolean rewardVerify);
    }
}
