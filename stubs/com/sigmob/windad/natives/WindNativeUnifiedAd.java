// Stand-in for the Sigmob ad SDK (com.sigmob.windad): loads native ads for a placement id; each load answers with one ad; not the real SDK.
package com.sigmob.windad.natives;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sigmob.windad.WindAdError;

import java.util.ArrayList;
import java.util.List;

public class WindNativeUnifiedAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final WindNativeAdRequest request;
    private WindNativeAdLoadListener listener;

    public WindNativeUnifiedAd(WindNativeAdRequest request) {
        this.request = request;
    }

    public void setNativeAdLoadListener(WindNativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(request.placementId)) {
                listener.onAdError(new WindAdError(-1, "placement id is empty"), request.placementId);
                return;
            }
            List<WindNativeAdData> ads = new ArrayList<>();
            ads.add(new WindNativeAdData(request.placementId));
            // Always exactly one ad, while the SDK answers after a network fetch with the ads the
            // server sends.
            listener.onAdLoad(ads, request.placementId);
        });
    }

    // The bid token would go to the ad server; nothing is sent.
    public void loadAd(String bidToken) {
        loadAd();
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    public interface WindNativeAdLoadListener {
        void onAdLoad(List<WindNativeAdData> ads, String placementId);

        void onAdError(WindAdError error, String placementId);
    }
}
