// Stand-in for the GDT ad SDK (com.qq.e): an interstitial; a load answers at once through the caller's listener, and
// showing plays through at once (open, exposure, video, close); no bid price is known; not the real SDK.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.ads.AuctionlessAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * A load with any non-empty position id succeeds inside the call, unlike the real SDK's network
 * load; the media listener is called only if set before showing, and click, render and cache
 * callbacks never fire.
 */
public class UnifiedInterstitialAD implements AuctionlessAd {

    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    // The load parameters and bid token are accepted; the stand-in joins no bidding.
    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, String> loadParams, String token) {
        this(activity, posId, listener);
    }

    public void loadAD() {
        load();
    }

    public void loadFullScreenAD() {
        load();
    }

    private void load() {
        if (TextUtils.isEmpty(posId)) {
            listener.onNoAD(new AdError(4001, "no position id"));
            return;
        }
        listener.onADReceive();
    }

    public void show(Activity activity) {
        play();
    }

    public void showFullScreenAD(Activity activity) {
        play();
    }

    private void play() {
        listener.onADOpened();
        listener.onADExposure();
        if (mediaListener != null) {
            mediaListener.onVideoStart();
            mediaListener.onVideoComplete();
        }
        listener.onADClosed();
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    // Accepted and ignored: the stand-in plays no video.
    public void setVideoOption(VideoOption option) {
    }

    public void destroy() {
    }
}
