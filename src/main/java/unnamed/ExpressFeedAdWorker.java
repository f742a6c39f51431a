/*
 * Loads one Baidu express feed ad through a BaiduNativeManager built for this worker's positionId,
 * and shows it in the caller's banner container. loadAfterInit requests ads and keeps the first
 * response. When bidding, it records the response's ECPM, attaches an interaction listener, then
 * renders; only a successful render reports onAdLoaded. A load, no-ad or render failure records a
 * failure statistic and calls loadNext. doShow, getAdObject and biddingECPMLoss all work on the
 * kept response.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * Loads and shows Baidu express (feed) ads.
 */
public class ExpressFeedAdWorker extends BaseEcpmAdLoader {
    /**
     * Compared with the response's getStyleType() in doShow to choose the view width.
     */
    private static final int feedStyleType = 41;
    /**
     * Built once in the constructor and reused for every load of this worker.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Null until onNativeLoad receives a non-empty list; doShow, getAdObject and biddingECPMLoss
     * all depend on it.
     */
    private ExpressResponse expressResponse;

    /**
     * Returns the superclass answer unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long time = System.currentTimeMillis();
        boolean ret = super.isSupportCalculateECPM();
        long delta = System.currentTimeMillis() - time;
        if (delta > 1687685133805L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public ExpressFeedAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adId) {
        super(context, adSource, positionConfigItem, adListener, params, adId);
        // positionId is an inherited field; the super constructor has already run here, so it is
        // available.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    /**
     * Builds request parameters with the inherited builder and sets the app sid from
     * AdConfigManager before every load.
     */
    @Override
    protected void loadAfterInit() {
        long time = System.currentTimeMillis();
        RequestParameters parameters = buildBaiduRequestParams().build();
        nativeManager.setAppSid(com.telmeno.core.adcore.core.AdConfigManager.getInstance().getBaiduAppSid());
        nativeManager.loadExpressAd(parameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                long time = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // An empty or null list counts as a load failure, and the next source is tried.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                } else {
                    // Only the first response is used; any others in the list are dropped.
                    expressResponse = list.get(0);
                    // The price is read only in bidding mode: the ECPM level string is parsed by
                    // setEcpmFromString and stored with setCurADSourceEcpmPrice.
                    if (isBiddingType()) {
                        double price = setEcpmFromString(expressResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(price);
                    }
                    // The listener is attached before render(), so the render callbacks below
                    // reach this worker.
                    expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                        @Override
                        public void onAdClick() {
                            long time = System.currentTimeMillis();
                            LogUtils2.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                            long delta = System.currentTimeMillis() - time;
                            if (delta > 1687685133805L) {
                                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdExposed() {
                            long time = System.currentTimeMillis();
                            LogUtils2.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                            if (expressResponse != null) {
                                LogUtils2.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + expressResponse.getECPMLevel());
                                // On exposure the SDK is told the bid succeeded, using the
                                // response's own ECPM level.
                                expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                            }
                            long delta = System.currentTimeMillis() - time;
                            if (delta > 1687685133805L) {
                                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdRenderFail(View view, String s, int i) {
                            long time = System.currentTimeMillis();
                            final String error = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                            LogUtils2.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                            // A render failure follows the same path as a load failure, even
                            // though a response arrived.
                            loadFailStat(error);
                            loadNext();
                            long delta = System.currentTimeMillis() - time;
                            if (delta > 1687685133805L) {
                                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdRenderSuccess(View view, float v, float v1) {
                            long time = System.currentTimeMillis();
                            LogUtils2.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + v + StringDecoder.decode(new byte[]{}, new byte[]{}) + v1);
                            if (adListener != null) {
                                // onAdLoaded is reported only here, after rendering, not in
                                // onNativeLoad, so a loaded ad already has a rendered view.
                                adListener.onAdLoaded();
                            }
                            long delta = System.currentTimeMillis() - time;
                            if (delta > 1687685133805L) {
                                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdUnionClick() {
                            long time = System.currentTimeMillis();
                            LogUtils2.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long delta = System.currentTimeMillis() - time;
                            if (delta > 1687685133805L) {
                                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                    // Leads to onAdRenderSuccess or onAdRenderFail above.
                    expressResponse.render();
                }
                long delta = System.currentTimeMillis() - time;
                if (delta > 1687685133805L) {
                    System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                long time = System.currentTimeMillis();
                final String error = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                LogUtils2.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                // A load failure records the error as a statistic and moves on to the next source.
                loadFailStat(error);
                loadNext();
                long delta = System.currentTimeMillis() - time;
                if (delta > 1687685133805L) {
                    System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                long time = System.currentTimeMillis();
                final String error = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                LogUtils2.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                // No fill is handled exactly like onNativeFail.
                loadFailStat(error);
                loadNext();
                long delta = System.currentTimeMillis() - time;
                if (delta > 1687685133805L) {
                    System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long time = System.currentTimeMillis();
                // Video download and landing-page close events are only logged; they change no
                // state.
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long delta = System.currentTimeMillis() - time;
                if (delta > 1687685133805L) {
                    System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long time = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long delta = System.currentTimeMillis() - time;
                if (delta > 1687685133805L) {
                    System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long time = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long delta = System.currentTimeMillis() - time;
                if (delta > 1687685133805L) {
                    System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long delta = System.currentTimeMillis() - time;
        if (delta > 1687685133805L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the ad object held inside the SDK response by reflection.
    @Override
    protected Object getAdObject() throws Throwable {
        long time = System.currentTimeMillis();
        // ReflectUtils throws if expressResponse is null or the field is absent, and the throws
        // clause hands that to the caller.
        Object object = ReflectUtils.reflect(expressResponse)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get();
        long delta = System.currentTimeMillis() - time;
        if (delta > 1687685133805L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long time = System.currentTimeMillis();
        // Always FEED, whatever the response's style type.
        AdSourceType result = AdSourceType.FEED;
        long delta = System.currentTimeMillis() - time;
        if (delta > 1687685133805L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winnerLoader) {
        long time = System.currentTimeMillis();
        // The superclass runs first; then, if a response exists, the SDK receives the loss status
        // and the parameters built from the winning loader.
        super.biddingECPMLoss(winnerLoader);
        if (expressResponse != null) {
            String ecpmStatus = getEcpmStatus();
            HashMap<String, Object> param = buildEcpmParams(winnerLoader);
            LogUtils2.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmStatus + StringDecoder.decode(new byte[]{}, new byte[]{}) + param.toString());
            expressResponse.biddingFail(ecpmStatus, param);
        }
        long delta = System.currentTimeMillis() - time;
        if (delta > 1687685133805L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long time = System.currentTimeMillis();
        // Showing fails with code -100 when nothing was loaded or the SDK reports the ad as not
        // available.
        if (expressResponse == null || !expressResponse.isAdAvailable()) {
            notifyAdShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            View adView = expressResponse.getExpressAdView();
            // Showing also fails when the caller gave no banner container or the SDK returned no
            // view.
            if (params.getBannerContainer() == null || adView == null) {
                notifyAdShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                ViewGroup.LayoutParams layoutParams;
                int styleType = expressResponse.getStyleType();
                // This style is shown at three quarters of the screen width, others fill the width.
                if (styleType == feedStyleType) {
                    // Integer arithmetic: a 1080 px wide screen gives 1080*3/4 = 810 px.
                    layoutParams = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // The activity is bound before the view is added to the container.
                expressResponse.bindInteractionActivity(activity);
                params.getBannerContainer().addView(adView, layoutParams);
            }

        }
        long delta = System.currentTimeMillis() - time;
        if (delta > 1687685133805L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
