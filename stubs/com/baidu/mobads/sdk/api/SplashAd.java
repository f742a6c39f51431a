// Stand-in for the Baidu ad SDK (com.baidu.mobads): a splash ad; show() puts a plain view in the container for a few seconds, then dismisses it; not the real SDK.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

public class SplashAd {
    private static final long SHOW_MILLIS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adPlaceId;
    private final SplashInteractionListener listener;
    private View adView;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    // The app id would go to the ad server; nothing is sent.
    public void setAppSid(String appSid) {
    }

    public void load() {
        handler.post(() -> {
            // Only an empty placement id makes the load fail; the real SDK decides from its ad
            // server's answer, so here no other failure and no onAdCacheFailed call ever happen.
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onAdFailed("placement id is empty");
                return;
            }
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    // A click on the view is an ad click; after SHOW_MILLIS the view goes and the ad is dismissed.
    public void show(ViewGroup container) {
        adView = new View(container.getContext());
        adView.setOnClickListener(v -> listener.onAdClick());
        container.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        handler.post(listener::onAdPresent);
        handler.postDelayed(() -> {
            removeView();
            listener.onAdDismissed();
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
}
