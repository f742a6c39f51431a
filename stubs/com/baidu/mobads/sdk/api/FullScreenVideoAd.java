// Stand-in for the Baidu ad SDK (com.baidu.mobads): a full-screen video ad; show() plays it through at once: shown, completed, closed; not the real SDK.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

public class FullScreenVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adPlaceId;
    private final FullScreenVideoAdListener listener;

    // The flag (callers pass false) changes nothing here.
    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener, boolean flag) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    // The app id would go to the ad server; nothing is sent.
    public void setAppSid(String appSid) {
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
        // The whole playback is one posted task: onAdShow, playCompletion, onPlayed and onAdClose
        // with a play scale of 1f arrive together, and onAdClick and onAdSkip never fire. The real
        // ad plays over time and the user closes it.
        handler.post(() -> {
            listener.onAdShow();
            listener.playCompletion();
            onPlayed();
            listener.onAdClose(1f);
        });
    }

    // Between the video's end and its close: nothing for a full-screen video.
    void onPlayed() {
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

    public interface FullScreenVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdSkip(float playScale);

        void onAdFailed(String message);

        void onAdLoaded();
    }
}
