// Stand-in for the Baidu ad SDK (com.baidu.mobads): a template interstitial ad; show() reports it exposed, then closed; not the real SDK.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

public class ExpressInterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adPlaceId;
    private ExpressInterstitialListener listener;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    // The app id would go to the ad server; nothing is sent.
    public void setAppSid(String appSid) {
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    // The request options would go to the ad server; nothing is sent.
    public void setRequestParameters(RequestParameters parameters) {
    }

    public void load() {
        handler.post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onAdFailed(-1, "placement id is empty");
                return;
            }
            ready = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
            listener.onVideoDownloadSuccess();
        });
    }

    // Ready once loaded, until shown.
    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        // isReady turns false even without an earlier load. Exposure and close follow on the next
        // looper turn with no user involved, whereas the real ad stays up until the user closes
        // it.
        ready = false;
        handler.post(() -> {
            listener.onADExposed();
            listener.onAdClose();
        });
    }

    // No auction took place, so there is no price.
    public String getECPMLevel() {
        return "";
    }

    // No auction to report to.
    public void biddingFail(String reason, HashMap<String, Object> info) {
    }
}
