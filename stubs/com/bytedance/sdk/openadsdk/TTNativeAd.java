// Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk): a self-rendered native ad; registering views shows it, clicking them clicks it; not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class TTNativeAd extends StandInAd {
    private View adView;

    TTNativeAd(AdSlot slot, Context context) {
        super(slot, context);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        for (View v : clickViews) {
            v.setOnClickListener(view -> listener.onAdClicked(view, this));
        }
        for (View v : creativeViews) {
            v.setOnClickListener(view -> listener.onAdCreativeClick(view, this));
        }
        post(() -> listener.onAdShow(this));
    }

    // The request carries no material, so the ad has no texts or images of its own.
    public String getTitle() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public String getSource() {
        return null;
    }

    public String getButtonText() {
        return null;
    }

    public TTImage getIcon() {
        return null;
    }

    public List<TTImage> getImageList() {
        return new ArrayList<>();
    }

    public int getInteractionType() {
        return 0;
    }

    /** An empty view for the ad's media. */
    public View getAdView() {
        if (adView == null && context != null) {
            adView = new FrameLayout(context);
        }
        return adView;
    }

    public void destroy() {
    }
}
