// Stand-in for the Sigmob ad SDK (com.sigmob.windad): an interstitial ad; show() plays it through at once: started, ended, closed; not the real SDK.
package com.sigmob.windad.interstitial;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sigmob.windad.WindAdError;

import java.util.HashMap;

public class WindInterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final WindInterstitialAdRequest request;
    private WindInterstitialAdListener listener;
    private boolean ready;

    public WindInterstitialAd(WindInterstitialAdRequest request) {
        this.request = request;
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(request.placementId)) {
                listener.onInterstitialAdLoadError(new WindAdError(-1, "placement id is empty"), request.placementId);
                return;
            }
            ready = true;
            listener.onInterstitialAdLoadSuccess(request.placementId);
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
        // Nothing is drawn, while the SDK opens a full-screen ad and reports each step as the user
        // watches and closes it.
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onInterstitialAdPlayStart(request.placementId);
            listener.onInterstitialAdPlayEnd(request.placementId);
            listener.onInterstitialAdClosed(request.placementId);
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
