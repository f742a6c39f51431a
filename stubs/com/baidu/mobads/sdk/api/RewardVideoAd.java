// Stand-in for the Baidu ad SDK (com.baidu.mobads): a reward video ad; show() plays it through at once: shown, completed, rewarded, closed; not the real SDK.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

public class RewardVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adPlaceId;
    private final RewardVideoAdListener listener;

    // The flag (callers pass false) changes nothing here.
    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean flag) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    // The app id would go to the ad server; nothing is sent.
    public void setAppSid(String appSid) {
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

    // The request options would go to the ad server; nothing is sent.
    public void setRequestParameters(RequestParameters parameters) {
    }

    public void load() {
        handler.post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onAdFailed("placement id is empty");
                return;
            }
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public void show() {
        handler.post(() -> {
            listener.onAdShow();
            listener.playCompletion();
            listener.onRewardVerify(true);
            listener.onAdClose(1f);
        });
    }

    // No auction took place, so there is no price.
    public String getECPMLevel() {
        return "";
    }

    // No auction to report to.
    public void biddingSuccess(String ecpmLevel) {
    }

    // No auction to report to.
    public void biddingFail(String reason, HashMap<String, Object> info) {
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdLoaded();

        void onRewardVerify(boolean rewardVerify);

        void onAdSkip(float playScale);
    }
}
