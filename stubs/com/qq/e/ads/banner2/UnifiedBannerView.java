// Stand-in for the GDT ad SDK (com.qq.e): a banner view; a load answers at once through the caller's listener, the
// view reports an exposure once on screen and a click when clicked; not the real SDK.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.qq.e.ads.AuctionlessAd;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * Exposure is posted from the constructor, so it fires once attached even without a successful
 * loadAD; the real SDK reports exposure only for a received ad.
 */
public class UnifiedBannerView extends FrameLayout implements AuctionlessAd {

    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        setOnClickListener(v -> listener.onADClicked());
        // Runs once the view is attached to a window.
        post(listener::onADExposure);
    }

    // The load parameters and bid token are accepted; the stand-in joins no bidding.
    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener,
                             Map<String, String> loadParams, String token) {
        this(activity, posId, listener);
    }

    // Accepted and ignored: the stand-in never refreshes.
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        if (TextUtils.isEmpty(posId)) {
            listener.onNoAD(new AdError(4001, "no position id"));
            return;
        }
        listener.onADReceive();
    }

    public void destroy() {
    }
}
