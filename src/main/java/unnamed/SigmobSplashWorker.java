/*
 * Wraps the Sigmob splash SDK as one ad loader in the parent class's chain. loadAd builds a
 * request, attaches a listener and starts the fetch. The listener turns SDK callbacks into calls
 * on the shared adListener, or into loadNext plus loadFailStat when loading fails. doShow then
 * places the ready ad into the container from params. destroy releases it, so calls are expected
 * in the order loadAd, doShow, destroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;

/**
 * Sigmob开屏广告
 */
public class SigmobSplashWorker extends SigmobAdLoader {

    /**
     * Holds the SDK ad between calls. loadAd creates it, doShow reads it, and destroy releases it
     * and sets it back to null.
     */
    private WindSplashAD splashAd;

    /**
     * All arguments go straight to the parent loader, which keeps positionId, params, adListener
     * and the bidding state that the methods below read.
     */
    public SigmobSplashWorker(Context ctx, AdSource adNetworkWrapper, PositionConfigBean.PositionConfigItem positionConfigItem,
                              IAdListener adWorkerLoadListener, AdWorkerParams adWorkerParams, String alias) {
        super(ctx, adNetworkWrapper, positionConfigItem, adWorkerLoadListener, adWorkerParams, alias);
    }

    /**
     * Tells the parent loader that this worker serves the splash format.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType sourceType = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceType;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        WindSplashAdRequest request = new WindSplashAdRequest(positionId, makeRewardCallbackUserid(), null);
        request.setDisableAutoHideAd(false);
        // Converts bestWaiting to whole seconds by truncating: 3500 gives 3 and 999 gives 0. The
        // comment beside it says this sets how long to wait when fetching the default splash ad.
        request.setFetchDelay((int) (bestWaiting / 1000));// 拉取默认的开屏ad时间，单位s

        // A new listener is made for each load. Every callback that forwards an event first checks
        // adListener for null, so no listener means the SDK events are only logged.
        splashAd = new WindSplashAD(request, new WindSplashADListener() {
            @Override
            public void onSplashAdShow(String placementId) {
                long callbackStart = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1687685133265L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdLoadSuccess(String placementId) {
                long callbackStart = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1687685133265L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdLoadFail(WindAdError windAdError, String placementId) {
                long callbackStart = System.currentTimeMillis();
                String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (windAdError != null) {
                    errorMessage = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                // loadNext is called before loadFailStat, so the chain moves on to the next loader
                // before this failure is recorded.
                loadNext();
                loadFailStat(errorMessage);
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1687685133265L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdShowError(WindAdError windAdError, String placementId) {
                long callbackStart = System.currentTimeMillis();
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1687685133265L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdClick(String placementId) {
                long callbackStart = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1687685133265L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // onRewardFinish fires before onAdClosed, so a listener can handle the finish before
            // it handles the close.
            @Override
            public void onSplashAdClose(String placementId) {
                long callbackStart = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1687685133265L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdSkip(String placementId) {
                long callbackStart = System.currentTimeMillis();
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1687685133265L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The bid token is used only in bidding mode and when it is non-empty. In bidding mode
        // with an empty or null token, the code falls back to the plain loadAd().
        if (isBiddingMode() && !TextUtils.isEmpty(bidToken)) {
            splashAd.loadAd(bidToken);
        } else {
            splashAd.loadAd();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Shows the ad only when it exists and the SDK reports it ready. Otherwise the call does
        // nothing and sends no event. It also does nothing after destroy, because destroy sets the
        // field to null.
        if (splashAd != null && splashAd.isReady()) {
            splashAd.show(params.getBannerContainer());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The parent's cleanup runs first, then the SDK ad is destroyed. Nulling the field stops
        // any later doShow from touching the destroyed ad.
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
        splashAd = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
