// Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk): a rewarded video; showing it plays to the end at once: show, complete, reward, close; not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class TTRewardVideoAd extends StandInAd {
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot, Context context) {
        super(slot, context);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean valid, int amount, String name, int code, String message);

        void onRewardArrived(boolean valid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The stand-in's ads do not expire. */
    public long getExpirationTimestamp() {
        return Long.MAX_VALUE;
    }

    /**
     * Unlike the real SDK, no player page opens and nothing plays; the callbacks are all posted as
     * one task.
     */
    public void showRewardVideoAd(Activity activity) {
        post(() -> {
            RewardAdInteractionListener l = listener;
            if (l == null) {
                return;
            }
            l.onAdShow();
            l.onVideoComplete();
            l.onRewardVerify(true, 0, null, 0, null);
            l.onRewardArrived(true, 0, new Bundle());
            l.onAdClose();
        });
    }
}
