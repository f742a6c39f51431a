/*
 * Loads and shows a Baidu splash ad for one ad position and reports its lifecycle to the shared ad
 * framework. loadAfterInit builds screen-sized request parameters, creates the SplashAd with a
 * listener, sets the app id and starts the load. The listener turns SDK events into IAdListener
 * calls, and on failure it records the failure and passes control to the next loader. The splashAd
 * field is shared by the listener, doShow, getAdObject, the bidding loss callback and destroy, so
 * those expect loadAfterInit to have run first. For bidding sources, the ECPM level reported on
 * cache success becomes this source's price, and a later win or loss is reported back to the SDK.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

/**
 * Splash variant of the ECPM-aware loader; each instance holds one SDK splash ad at a time in
 * splashAd.
 */
public class SplashAdWorker extends BaseEcpmAdLoader {

    /**
     * Null until loadAfterInit assigns it; onAdPresent, biddingECPMLoss and destroy skip their SDK
     * calls while it is null, whereas doShow and getAdObject use it directly.
     */
    private SplashAd splashAd;

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        // No splash-specific rule applies here; the base class's answer is returned unchanged.
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1687685133798L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }

    /**
     * Nothing splash-specific happens at construction; the SDK ad is only created when
     * loadAfterInit runs.
     */
    public SplashAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem adConfig, IAdListener adListener, AdWorkerParams params, String preloadPositionId) {
        super(context, source, adConfig, adListener, params, preloadPositionId);

    }

    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // Starts from the shared Baidu parameters and sizes the request to the whole screen in dp,
        // read from the current configuration, then adds three extra key/value pairs.
        RequestParameters.Builder builder = buildBaiduRequestParams()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The application context is given to the SDK rather than the raw context, so the ad
        // object does not keep an activity alive after it is destroyed.
        splashAd = new SplashAd(context.getApplicationContext(), positionId, builder.build(), new SplashInteractionListener() {
            @Override
            public void onADLoaded() {
                // Material loaded is not yet reported as ready; the framework's onAdLoaded waits
                // for onAdCacheSuccess, after the creative is cached.
                long currentTimeMillis = System.currentTimeMillis();
                long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
                if (elapsedTime > 1687685133798L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String s) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The SDK message is recorded as the failure reason, and the next source is tried
                // so the loading sequence goes on; adListener is not called here.
                loadFailStat(s);
                loadNext();
                long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
                if (elapsedTime > 1687685133798L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // For bidding sources, the SDK's ECPM level string is turned into a number and
                // stored as this source's price before onAdLoaded fires, so anything comparing
                // prices on load already sees it.
                if (isBiddingType()) {
                    double secpmFromString = setEcpmFromString(splashAd.getECPMLevel());
                    setCurADSourceEcpmPrice(secpmFromString);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
                if (elapsedTime > 1687685133798L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                // A cache failure takes the same path as onAdFailed, but with a fixed reason
                // string instead of an SDK message.
                loadFailStat("splash material cache failed");
                loadNext();
                long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
                if (elapsedTime > 1687685133798L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
                if (elapsedTime > 1687685133798L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdPresent() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // The framework hears that the ad showed before the SDK is told about the bid
                    // result.
                    adListener.onAdShowed();
                }
                if (splashAd != null) {
                    LogUtils2.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + splashAd.getECPMLevel());
                    // Showing the ad counts as winning, so the SDK is told it won at its own
                    // reported ECPM level.
                    splashAd.biddingSuccess(splashAd.getECPMLevel());
                }
                long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
                if (elapsedTime > 1687685133798L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdDismissed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Closing the splash is forwarded as onAdClosed, which is the caller's cue to
                    // continue past the splash.
                    adListener.onAdClosed();
                }
                long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
                if (elapsedTime > 1687685133798L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Clicks are only forwarded; any landing page closing is reported separately
                    // through onLpClosed.
                    adListener.onAdClicked();
                }
                long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
                if (elapsedTime > 1687685133798L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // The app id comes from the global config, and it is set after construction but before
        // load() starts the request.
        splashAd.setAppSid(AdConfigManager.getInstance().getAppSid());
        splashAd.load();
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1687685133798L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the SDK's internal ad object through two reflected fields.
    @Override
    protected Object getAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // The first reflected value is cast to the SDK's internal type before its own field is
        // read; any failure in the lookup or the cast propagates to the caller as the declared
        // Throwable.
        Object targetObject = ReflectUtils.reflect((com.baidu.mobads.sdk.internal.dn) ReflectUtils.reflect(splashAd)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1687685133798L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return targetObject;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // Base bookkeeping runs first; then, if an ad exists, a status and parameters built from
        // the winning adLoader go to biddingFail so the SDK learns it lost.
        super.biddingECPMLoss(adLoader);
        if (splashAd != null) {
            String ecpmStatus = getEcpmStatus();
            HashMap ecpmParams = buildEcpmParams(adLoader);
            LogUtils2.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId  + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmStatus + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmParams.toString());
            splashAd.biddingFail(ecpmStatus, ecpmParams);
        }
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1687685133798L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();

        // Without a container the ad cannot be placed, so the error is logged and shown as a debug
        // toast, and no listener callback fires for this show attempt.
        if (params.getBannerContainer() == null) {
            String errorInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils2.logError(AD_LOG_TAG, errorInfo);
            debugToast(errorInfo);
        } else {
            splashAd.show(params.getBannerContainer());
        }
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1687685133798L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Every instance reports the splash type, regardless of its configured source.
        AdSourceType source = AdSourceType.SPLASH;
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1687685133798L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return source;
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // Base cleanup runs before the SDK ad is released, and that release happens only if
        // loadAfterInit created one.
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
        long elapsedTime = System.currentTimeMillis() - currentTimeMillis;
        if (elapsedTime > 1687685133798L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
