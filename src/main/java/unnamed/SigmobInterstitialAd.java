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
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;

import java.util.HashMap;

/**
 * Adapter that turns one ad slot into a WindInterstitialAd, forwards the SDK's callbacks to the
 * shared IAdListener, and shows the ad when it is ready. loadAd has to run before doShow, because
 * doShow does nothing while interstitialAd is null or not ready.
 */
public class SigmobInterstitialAd extends SigmobAdLoader{


    /**
     * Null until loadAd runs; each loadAd call replaces it with a new instance built from a fresh
     * request.
     */
    private WindInterstitialAd interstitialAd;
    /**
     * Kept in a field so that doShow can reattach the same listener instance before showing;
     * destroy sets it to null.
     */
    private WindInterstitialAdListener interstitialAdListener ;

    public SigmobInterstitialAd(Context ctx, AdSource sourceConfigItem, PositionConfigBean.PositionConfigItem parentConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String adUnitId) {
        // Only hands the configuration to the superclass; no SDK object is created until loadAd.
        super(ctx, sourceConfigItem, parentConfig, adListener, adWorkerParams, adUnitId);

    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // This loader reports FULL_VIDEO as its source type to the superclass, even though it
        // wraps an interstitial.
        AdSourceType adSourceType = AdSourceType.FULL_VIDEO;
        
        // The elapsed time is compared with a fixed threshold, and a line goes to standard output
        // only above it; the returned value is not affected. The same pattern ends most methods
        // below.
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1687685133268l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The request carries positionId and the user id from makeRewardCallbackUserid(); the
        // third argument is passed as null.
        WindInterstitialAdRequest request = new WindInterstitialAdRequest(positionId, makeRewardCallbackUserid(), null);

        // Each callback first logs under AD_LOG_TAG and then maps the SDK event onto adListener.
        // The two preload callbacks only log, so the loaded state is signalled only by
        // onInterstitialAdLoadSuccess.
        interstitialAdListener = new com.sigmob.windad.interstitial.WindInterstitialAdListener() {

            /**         
             * 插屏广告预加载成功
             */        
            @Override        
            public void onInterstitialAdPreLoadSuccess(String s) {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1687685133268l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 插屏广告预加载失败
             */
            @Override
            public void onInterstitialAdPreLoadFail(String s) {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1687685133268l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 插屏广告加载成功
             */
            @Override
            public void onInterstitialAdLoadSuccess(String s) {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // adListener may be null; in that case the event is only logged and nothing is
                // forwarded.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1687685133268l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 插屏广告开始播放
             */
            @Override
            public void onInterstitialAdPlayStart(String s) {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // The start of playback is what the caller sees as the ad being shown.
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1687685133268l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 插屏广告结束播放
             */
            @Override
            public void onInterstitialAdPlayEnd(String s) {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // The end of playback is reported as a finished video, separately from the
                    // close event.
                    adListener.onVideoFinish();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1687685133268l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 插屏广告点击
             */
            @Override
            public void onInterstitialAdClicked(String s) {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1687685133268l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 插屏广告关闭
             */
            @Override
            public void onInterstitialAdClosed(String s) {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // On close the listener gets onRewardFinish before onAdClosed, so a listener
                    // sees the reward event ahead of the close, even for this interstitial.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1687685133268l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 插屏广告加载失败
             */
            @Override
            public void onInterstitialAdLoadError(WindAdError error, String s) {
                long startTime = System.currentTimeMillis();
                // loadNext runs before the error text is built and the failure is recorded, so the
                // next source is tried whatever the error contains.
                loadNext();
                String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                // With a null error, errorMessage keeps its initial value; otherwise it joins the
                // error code and error.toString() with a separator.
                if (error != null) errorMessage = error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                loadFailStat(errorMessage);
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1687685133268l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 插屏广告播放错误
             */
            @Override
            public void onInterstitialAdPlayError(WindAdError error, String s) {
                long startTime = System.currentTimeMillis();
                String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (error != null) errorMessage = error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                // A playback error is recorded through showFailStat only; unlike a load error it
                // does not call loadNext.
                showFailStat(errorMessage);
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1687685133268l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        interstitialAd = new WindInterstitialAd(request);
        // The listener is attached before loading starts, so no callback from this load can arrive
        // before it is in place.
        interstitialAd.setWindInterstitialAdListener(interstitialAdListener);

        // The token path is used only when both conditions hold; for example, bidding mode with an
        // empty bidToken falls through to the plain loadAd().
        if (isBiddingMode() && !TextUtils.isEmpty(bidToken)) {
            interstitialAd.loadAd(bidToken);
        } else {
            interstitialAd.loadAd();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1687685133268l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1687685133268l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true, so the superclass treats this source as video.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();

        try {
            // When no ad has been created or the SDK does not yet report it as ready, the method
            // returns without showing and without recording a failure.
            if (null != interstitialAd && interstitialAd.isReady()) {
                // The listener is reattached right before show, so events from this show go to the
                // stored listener instance.
                interstitialAd.setWindInterstitialAdListener(interstitialAdListener);
                // The show call gets an empty options map.
                interstitialAd.show(new HashMap<String, String>());
            }
        } catch (Exception e) {
            // Any exception thrown by the readiness check or by show is recorded as a show failure
            // with the exception's message, which may be null.
            showFailStat(e.getMessage());
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1687685133268l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The superclass cleanup runs first and then the SDK ad is destroyed. The interstitialAd
        // field itself is left set; only the listener field is cleared.
        super.destroy();
        if (interstitialAd != null) interstitialAd.destroy();
        interstitialAdListener = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1687685133268l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
