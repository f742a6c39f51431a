// Stand-in for the Sigmob ad SDK (com.sigmob.windad): a reward video ad; show() plays it through at once: started, ended, rewarded, closed; not the real SDK.
package com.sigmob.windad.rewardVideo;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sigmob.windad.WindAdError;

import java.util.HashMap;

public class WindRewardVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final WindRewardAdRequest request;
    private WindRewardVideoAdListener listener;
    private boolean ready;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(request.placementId)) {
                listener.onRewardAdLoadError(new WindAdError(-1, "placement id is empty"), request.placementId);
                return;
            }
            // Any non-empty placement id loads at once here, with no network request; the real SDK
            // fetches an ad from its server and may fail to fill.
            ready = true;
            listener.onRewardAdLoadSuccess(request.placementId);
        });
    }

    // The bid token would go to the ad server; nothing is sent.
    public void loadAd(String bidToken) {
        loadAd();
    }

    // Ready once loaded, until shown.
    public boolean isReady() {
        return ready;
    }

    // The options would go to the player; there is none.
    public void show(HashMap<String, String> options) {
        ready = false;
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onRewardAdPlayStart(request.placementId);
            listener.onRewardAdPlayEnd(request.placementId);
            listener.onRewardAdRewarded(new WindRewardInfo(true), request.placementId);
            listener.onRewardAdClosed(request.placementId);
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
