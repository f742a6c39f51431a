// Stand-in for the Baidu ad SDK (com.baidu.mobads): the native feed ad object BaiduNativeManager answers with, named after its placement id; not the real SDK.
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class XAdNativeResponse implements NativeResponse {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adPlaceId;
    private final BaiduNativeManager.FeedAdListener loadListener;

    XAdNativeResponse(String adPlaceId, BaiduNativeManager.FeedAdListener loadListener) {
        this.adPlaceId = adPlaceId;
        this.loadListener = loadListener;
    }

    // There is no video to fetch; reports the material ready to the load listener.
    public void preloadVideoMaterial() {
        handler.post(loadListener::onVideoDownloadSuccess);
    }

    // No auction took place, so there is no price.
    @Override
    public String getECPMLevel() {
        return "";
    }

    // No auction to report to.
    @Override
    public void biddingSuccess(String ecpmLevel) {
    }

    // No auction to report to.
    @Override
    public void biddingFail(String reason, HashMap<String, Object> info) {
    }

    @Override
    public int getStyleType() {
        return 0;
    }

    // Clicks on the click views are ad clicks; the ad counts as exposed once its views are registered.
    @Override
    public void registerViewForInteraction(View container, List<View> imageViews, List<View> clickViews,
                                           AdInteractionListener listener) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> listener.onAdClick());
            }
        }
        handler.post(listener::onADExposed);
    }

    @Override
    public void recordImpression(View view) {
    }

    @Override
    public String getBaiduLogoUrl() {
        return "";
    }

    @Override
    public String getTitle() {
        return adPlaceId;
    }

    @Override
    public String getDesc() {
        return "";
    }

    @Override
    public String getIconUrl() {
        return "";
    }

    @Override
    public String getImageUrl() {
        return "";
    }

    @Override
    public List<String> getMultiPicUrls() {
        return new ArrayList<>();
    }

    @Override
    public int getAdActionType() {
        return 0;
    }

    @Override
    public String getBrandName() {
        return "";
    }

    @Override
    public String getVideoUrl() {
        return "";
    }

    @Override
    public int getDuration() {
        return 0;
    }
}
