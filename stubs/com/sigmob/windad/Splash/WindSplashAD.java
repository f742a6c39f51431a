// Stand-in for the Sigmob ad SDK (com.sigmob.windad): a splash ad; show() puts a plain view in the container for a few seconds, then closes it; not the real SDK.
package com.sigmob.windad.Splash;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;

public class WindSplashAD {
    private static final long SHOW_MILLIS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;
    private boolean ready;
    private View adView;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAd() {
        // Answers on a later main-thread turn, where the SDK answers after a network fetch.
        handler.post(() -> {
            if (TextUtils.isEmpty(request.placementId)) {
                listener.onSplashAdLoadFail(new WindAdError(-1, "placement id is empty"), request.placementId);
                return;
            }
            ready = true;
            listener.onSplashAdLoadSuccess(request.placementId);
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

    // A click on the view is an ad click; after SHOW_MILLIS the ad closes (the view stays if auto-hide is disabled).
    public void show(ViewGroup container) {
        ready = false;
        adView = new View(container.getContext());
        adView.setOnClickListener(v -> listener.onSplashAdClick(request.placementId));
        container.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        handler.post(() -> listener.onSplashAdShow(request.placementId));
        // No skip button is shown, so onSplashAdSkip never comes, while the SDK's splash offers
        // one.
        handler.postDelayed(() -> {
            if (!request.disableAutoHideAd) {
                removeView();
            }
            listener.onSplashAdClose(request.placementId);
        }, SHOW_MILLIS);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        removeView();
    }

    private void removeView() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }
}
