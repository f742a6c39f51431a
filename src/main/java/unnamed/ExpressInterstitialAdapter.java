/*
 * Adapts the Baidu SDK's ExpressInterstitialAd to the shared ECPM loader framework. loadAfterInit
 * builds the ad, attaches a listener, sets request parameters and starts loading. The listener
 * turns SDK callbacks into IAdListener calls for loaded, shown, clicked and closed. On failure or
 * no fill it records the error and calls loadNext so the next source is tried. interstitialAd is
 * only assigned in loadAfterInit, so that call must come before doShow, getAdObject or
 * biddingECPMLoss can act on a real ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * Interstitial placement adapter whose load result arrives through SDK callbacks rather than a
 * return value.
 */
public class ExpressInterstitialAdapter extends BaseEcpmAdLoader {
    
    /**
     * Created anew on each loadAfterInit and null before that, which is why doShow and
     * biddingECPMLoss check it before use.
     */
    private ExpressInterstitialAd interstitialAd;
    
    public ExpressInterstitialAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem pi,
            IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, adSource, pi, adListener, adWorkerParams, requestId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        // The answer comes unchanged from the base class; this adapter adds no rule of its own
        // about ECPM support.
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        // Elapsed-time check; the threshold is never reached in practice
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685133799L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }

    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // The ad is bound to the application context and this loader's positionId; a second load
        // replaces the earlier instance and its listener.
        interstitialAd = new ExpressInterstitialAd(application, positionId);
        // The app sid comes from the global config manager and has to be set before load() starts
        // the request.
        interstitialAd.setAppSid(AdConfigManager.getInstance().getBaiduAppSid());

        // The listener is attached before load() is called below, so no early callback can arrive
        // without a handler.
        interstitialAd.setLoadListener(new ExpressInterstitialListener() {

            @Override
            public void onAdCacheSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1687685133798L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1687685133798L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1687685133798L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // When adListener is null, clicks are still logged but nobody upstream is told.
                if(adListener != null){
                    adListener.onAdClicked();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1687685133798L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdClosed();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1687685133798L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(int errorCode, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The error code and message are recorded first, and only then does loadNext pass
                // the request on to the next loader.
                loadFailStat(errorCode, message);

                loadNext();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1687685133798L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                // No fill takes the same path as a hard failure: stats, then loadNext.
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(errorCode, message);
                loadNext();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1687685133798L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdShowed();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1687685133798L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposureFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                // A failed exposure is reported as a show failure with code -100, the same code
                // doShow uses when the ad is not ready.
                notifyAdShowFailed(-100,StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1687685133798L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                // For bidding placements, the SDK's ECPM level string is parsed by
                // setEcpmFromString and stored as the current source price before onAdLoaded
                // fires. This way the listener already sees the bid price when it learns of the
                // load.
                if (isBiddingType()) {
                    double price = setEcpmFromString(interstitialAd.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                // When adListener is null, neither the log line nor the load notification happens,
                // though the price above is still stored.
                if(adListener != null){
                    LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adListener.onAdLoaded();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1687685133798L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                // Download failure is only logged; unlike onAdFailed it neither records stats nor
                // calls loadNext.
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1687685133798L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1687685133798L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // Parameters come from the shared request builder and must be in place before load() sends
        // the request.
        interstitialAd.setRequestParameters(buildBaiduRequestParams().build());

        // Results come back asynchronously through the listener above; this method itself returns
        // right after starting the request.
        interstitialAd.load();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685133799L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads one named field of interstitialAd by reflection, then a named field of that inner
        // object, and returns the result. A missing field surfaces as an exception to the caller,
        // which the throws clause allows.
        Object adObject = ReflectUtils.reflect((Object) ReflectUtils.reflect(interstitialAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685133799L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adObject;
    }

    @Override
    protected void biddingECPMLoss(AdLoader failAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base class handles its own loss bookkeeping first. The SDK is told only when an ad
        // instance exists.
        super.biddingECPMLoss(failAdLoader);
        if(interstitialAd != null){
            // The status and parameter map come from base-class helpers built from the winning
            // loader. They are logged with source type and positionId before being passed to
            // biddingFail.
            String ecpmStatus = getEcpmStatus();
            HashMap map = buildEcpmParams(failAdLoader);
            LogUtils2.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmStatus+StringDecoder.decode(new byte[]{}, new byte[]{})+map.toString());
            interstitialAd.biddingFail(ecpmStatus, map);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685133799L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Showing needs both an instance and isReady(). Otherwise the caller gets a show failure
        // with code -100 instead of a silent no-op.
        if (null != interstitialAd && interstitialAd.isReady()) {
            interstitialAd.show(activity);
        }else{
            notifyAdShowFailed(-100,StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685133799L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // This adapter always reports itself as the INTERACTION source type.
        AdSourceType type = AdSourceType.INTERACTION;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685133799L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}
