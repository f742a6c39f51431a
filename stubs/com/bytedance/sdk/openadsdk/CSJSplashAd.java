// Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk): a splash ad; showing it puts an empty view in the container, tells it shown, then closed (type 1); clicking the view clicks it; not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CSJSplashAd extends StandInAd {
    private View splashView;
    private SplashAdListener listener;

    CSJSplashAd(AdSlot slot, Context context) {
        super(slot, context);
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return 0;
    }

    public void showSplashView(ViewGroup container) {
        splashView = new FrameLayout(container.getContext());
        splashView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSplashAdClick(this);
            }
        });
        container.addView(splashView);
        post(() -> {
            SplashAdListener l = listener;
            if (l != null) {
                l.onSplashAdShow(this);
                // Close follows show in the same posted task, whereas a real splash ad stays up
                // until its countdown ends or the user skips it.
                l.onSplashAdClose(this, 1);
            }
        });
    }

    public View getSplashView() {
        return splashView;
    }

    /** The stand-in has no small "click eye" window, so this listener is never called. */
    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
    }

    public void showSplashClickEyeView(ViewGroup container) {
        if (splashView != null && splashView.getParent() == null) {
            container.addView(splashView);
        }
    }
}
