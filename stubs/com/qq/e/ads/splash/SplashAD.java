// Stand-in for the GDT ad SDK (com.qq.e): a splash ad; fetching answers at once through the caller's listener, and
// showing puts a view in the container that presents and dismisses itself once on screen and reports clicks; not the real SDK.
package com.qq.e.ads.splash;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.AuctionlessAd;
import com.qq.e.comm.util.AdError;

public class SplashAD implements AuctionlessAd {

    private final String posId;
    private final SplashADListener listener;

    // The fetch delay is accepted; the stand-in answers at once.
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.posId = posId;
        this.listener = listener;
    }

    // The bid token is accepted; the stand-in joins no bidding.
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this(context, posId, listener, fetchDelay);
    }

    public void fetchAdOnly() {
        if (TextUtils.isEmpty(posId)) {
            listener.onNoAD(new AdError(4001, "no position id"));
            return;
        }
        // The ad never expires.
        listener.onADLoaded(Long.MAX_VALUE);
    }

    public void showAd(ViewGroup container) {
        View view = new View(container.getContext());
        view.setOnClickListener(v -> listener.onADClicked());
        container.addView(view);
        // Runs once the view is attached to a window.
        view.post(() -> {
            listener.onADPresent();
            listener.onADExposure();
            // Dismisses at once and never calls onADTick, where the SDK ticks down and dismisses
            // when the countdown ends or the user skips.
            listener.onADDismissed();
        });
    }
}
