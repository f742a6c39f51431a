// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): a loaded rewarded video; showing it plays through at once
// (start, end, reward, dismiss) on the caller's listener; not the real SDK.
package com.kwad.sdk.api;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * isAdEnable is always true, and showRewardVideoAd with no listener set does nothing, while the
 * real SDK opens its own full-screen player.
 */
public class KsRewardVideoAd {

    private RewardAdInteractionListener listener;

    KsRewardVideoAd() {
    }

    public boolean isAdEnable() {
        return true;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (listener == null) {
            return;
        }
        listener.onVideoPlayStart();
        listener.onVideoPlayEnd();
        listener.onRewardVerify();
        listener.onPageDismiss();
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }
}
