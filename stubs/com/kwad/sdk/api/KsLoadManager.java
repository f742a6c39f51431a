// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): answers each load at once through the caller's listener with
// as many ads as the scene asks for (an error if the scene has no position id); hands out the content SDK's drama
// (tube) pages (KsTubePage); nothing is fetched; not the real SDK.
package com.kwad.sdk.api;

import com.kwad.sdk.api.tube.KSTubeDetailParam;

import java.util.ArrayList;
import java.util.List;

public class KsLoadManager {

    private static final int ERROR_NO_POSITION = 40001;
    private static final String ERROR_NO_POSITION_MSG = "no position id";

    KsLoadManager() {
    }

    // A token naming the requested position; the stand-in takes part in no bidding.
    public String getBidRequestToken(KsScene scene) {
        return "ks-bid-" + scene.getPosId();
    }

    /** The drama (tube) home, its dramas free up to freeEpisodeCount episodes. */
    public KsContentPage loadTubePage(KsScene scene, int freeEpisodeCount) {
        return KsTubePage.home(freeEpisodeCount);
    }

    /** The page of the drama the request names. */
    public KsContentPage loadTubeDetailPage(KSTubeDetailParam param) {
        return KsTubePage.detail(param);
    }

    /**
     * Unlike the real SDK, which answers after a network request, each load here calls the
     * listener before returning, so a caller's code after the load call runs after the callback.
     */
    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        if (scene.getPosId() <= 0) {
            listener.onError(ERROR_NO_POSITION, ERROR_NO_POSITION_MSG);
            return;
        }
        List<KsNativeAd> ads = new ArrayList<>();
        for (int i = 0; i < scene.getAdNum(); i++) {
            ads.add(new KsNativeAd());
        }
        listener.onNativeAdLoad(ads);
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        if (scene.getPosId() <= 0) {
            listener.onError(ERROR_NO_POSITION, ERROR_NO_POSITION_MSG);
            return;
        }
        List<KsInterstitialAd> ads = new ArrayList<>();
        for (int i = 0; i < scene.getAdNum(); i++) {
            ads.add(new KsInterstitialAd());
        }
        listener.onRequestResult(ads.size());
        listener.onInterstitialAdLoad(ads);
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        if (scene.getPosId() <= 0) {
            listener.onError(ERROR_NO_POSITION, ERROR_NO_POSITION_MSG);
            return;
        }
        List<KsFullScreenVideoAd> ads = new ArrayList<>();
        for (int i = 0; i < scene.getAdNum(); i++) {
            ads.add(new KsFullScreenVideoAd());
        }
        listener.onFullScreenVideoResult(ads);
        listener.onFullScreenVideoAdLoad(ads);
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        if (scene.getPosId() <= 0) {
            listener.onError(ERROR_NO_POSITION, ERROR_NO_POSITION_MSG);
            return;
        }
        List<KsRewardVideoAd> ads = new ArrayList<>();
        for (int i = 0; i < scene.getAdNum(); i++) {
            ads.add(new KsRewardVideoAd());
        }
        listener.onRewardVideoResult(ads);
        listener.onRewardVideoAdLoad(ads);
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        if (scene.getPosId() <= 0) {
            listener.onError(ERROR_NO_POSITION, ERROR_NO_POSITION_MSG);
            return;
        }
        listener.onRequestResult(1);
        listener.onSplashScreenAdLoad(new KsSplashScreenAd());
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        if (scene.getPosId() <= 0) {
            listener.onError(ERROR_NO_POSITION, ERROR_NO_POSITION_MSG);
            return;
        }
        List<KsFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < scene.getAdNum(); i++) {
            ads.add(new KsFeedAd());
        }
        listener.onFeedAdLoad(ads);
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        if (scene.getPosId() <= 0) {
            listener.onError(ERROR_NO_POSITION, ERROR_NO_POSITION_MSG);
            return;
        }
        List<KsDrawAd> ads = new ArrayList<>();
        for (int i = 0; i < scene.getAdNum(); i++) {
            ads.add(new KsDrawAd());
        }
        listener.onDrawAdLoad(ads);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }
}
