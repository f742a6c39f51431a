// Stand-in for the Sigmob ad SDK (com.sigmob.windad): one native ad, named after its placement id, with no image or video material; not the real SDK.
package com.sigmob.windad.natives;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sigmob.windad.WindAdError;

import java.util.List;

public class WindNativeAdData {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;

    WindNativeAdData(String placementId) {
        this.placementId = placementId;
    }

    // Clicks on the click views are ad clicks; the ad counts as exposed once its views are bound.
    public void bindViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                       View dislikeView, NativeADEventListener listener) {
        // Creative and dislike views are ignored here, so only the click views react, unlike the
        // SDK, which also handles them.
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> listener.onAdClicked());
            }
        }
        handler.post(listener::onAdExposed);
    }

    // There are no images to draw.
    public void bindImageViews(List<ImageView> imageViews, int placeholder) {
    }

    // There is no video to play.
    public void bindMediaView(ViewGroup mediaContainer, NativeADMediaListener listener) {
    }

    // Neither image (2, 3) nor video (1) material.
    public int getAdPatternType() {
        return 0;
    }

    public String getTitle() {
        // Returns the placement id, where the SDK returns the ad's own title text.
        return placementId;
    }

    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getCTAText() {
        return "";
    }

    // There is no video to play.
    public void resumeVideo() {
    }

    // There is no video to play.
    public void pauseVideo() {
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoError(WindAdError error);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();
    }
}
