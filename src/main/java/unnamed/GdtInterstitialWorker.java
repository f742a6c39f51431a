/*
 * Loads and shows a full-screen interstitial ad through the SDK's UnifiedInterstitialAD as one
 * bidding-capable loader built on BiddingAdLoader. loadAd builds an SDK listener, creates the ad
 * object (with a bid token when one is set) and starts loading; the SDK callbacks then drive the
 * shared state: on receive the price and request id are recorded, loadSucceed is set and the
 * IAdListener is told, while on failure loadNext hands the request on. doShow, notifyBiddingWin,
 * notifyBiddingLoss and destroy all act on the same interstitialAd field and skip their SDK call
 * while it is still null. getAdvertisersInformation returns a JSON object read out of private
 * fields of that SDK object by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * Inherited state used here (activity, positionId, bidToken, biddingPrice, adListener,
 * loadSucceed) comes from BiddingAdLoader; this class only adds the SDK ad object and wires its
 * callbacks to the base-class hooks.
 */
public class GdtInterstitialWorker extends BiddingAdLoader {

    /**
     * Null until loadAd gets past its activity check; each call to loadAd replaces it with a new
     * SDK object, and every later method reads whichever object was created last.
     */
    private UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams mLoadParams, String adUnitId) {
        super(ctx, adSource, positionConfigItem, adListener, mLoadParams, adUnitId);
    }

    /**
     * Returns as soon as the SDK request has started; the outcome arrives later through
     * onADReceive (success) or onNoAD (failure) on the listener built below, not through a return
     * value.
     */
    @Override
    protected void loadAd() {
        long m_st = System.currentTimeMillis();
        // The SDK constructor needs an Activity, so without one no SDK object is created and the
        // request goes straight down the failure path: the next source is tried and the failure is
        // recorded, with a toast only when the config manager reports debug mode.
        if (activity == null) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils2.logInfo(AD_LOG_TAG,msg);
            // loadNext runs before loadFailStat here and in onNoAD, so the next source is already
            // requested by the time the failure statistic is recorded.
            loadNext();
            loadFailStat(msg);
            if(AdConfigManager.getInstance().isDebugMode()){
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + msg, Toast.LENGTH_SHORT).show();
            }
            long m_c_ft = System.currentTimeMillis() - m_st; if(m_c_ft > 1687685133748L) System.out.println( m_c_ft + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Built fresh on each loadAd call and handed to the SDK constructor below; its callbacks
        // read interstitialAd, which is assigned before loadFullScreenAD starts the request, so
        // the field is already set when any of them run.
        UnifiedInterstitialADListener interstitialListener = new UnifiedInterstitialADListener() {
            @Override
            public void onNoAD(AdError error) {
                long m_st = System.currentTimeMillis();
                // Called with an empty URL and the numbers 0 and 3 before the failure is logged
                // and the request moves on to the next source.
                reportTrackingUrl("", 0, 3);
                LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());

                loadNext();
                // The failure statistic joins the SDK error code and message with a decoded
                // separator, so both reach the stats call together.
                loadFailStat(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                long m_c_ft = System.currentTimeMillis() - m_st; if(m_c_ft > 1687685133748L) System.out.println( m_c_ft + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADOpened() {
                long m_st = System.currentTimeMillis();
                LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long m_c_ft = System.currentTimeMillis() - m_st; if(m_c_ft > 1687685133748L) System.out.println( m_c_ft + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADReceive() {
                long m_st = System.currentTimeMillis();
                LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                applyEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyPlacementRequestId(interstitialAd.getExtraInfo());
                // Set before the listener is told, so code reacting to onAdLoaded sees this loader
                // as loaded.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The video listener is attached only once the ad has been received, so video
                // events are forwarded only for a loaded ad, and a later receive on the same
                // object would replace this listener.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {//设置视频广告的回调监听
                    @Override
                    public void onVideoInit() {
                        long m_st = System.currentTimeMillis();
                        LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long m_c_ft = System.currentTimeMillis() - m_st; if(m_c_ft > 1687685133747L) System.out.println( m_c_ft + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoLoading() {
                        long m_st = System.currentTimeMillis();
                        LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long m_c_ft = System.currentTimeMillis() - m_st; if(m_c_ft > 1687685133747L) System.out.println( m_c_ft + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoReady(long videoDuration) {
                        long m_st = System.currentTimeMillis();
                        LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + videoDuration);
                        long m_c_ft = System.currentTimeMillis() - m_st; if(m_c_ft > 1687685133747L) System.out.println( m_c_ft + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoStart() {
                        long m_st = System.currentTimeMillis();
                        LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long m_c_ft = System.currentTimeMillis() - m_st; if(m_c_ft > 1687685133747L) System.out.println( m_c_ft + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPause() {
                        long m_st = System.currentTimeMillis();
                        LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long m_c_ft = System.currentTimeMillis() - m_st; if(m_c_ft > 1687685133747L) System.out.println( m_c_ft + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoComplete() {
                        long m_st = System.currentTimeMillis();
                        LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        long m_c_ft = System.currentTimeMillis() - m_st; if(m_c_ft > 1687685133747L) System.out.println( m_c_ft + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoError(AdError error) {
                        long m_st = System.currentTimeMillis();
                        LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorCode() : ""));
                        long m_c_ft = System.currentTimeMillis() - m_st; if(m_c_ft > 1687685133747L) System.out.println( m_c_ft + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long m_st = System.currentTimeMillis();
                        LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long m_c_ft = System.currentTimeMillis() - m_st; if(m_c_ft > 1687685133747L) System.out.println( m_c_ft + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPageClose() {
                        long m_st = System.currentTimeMillis();
                        LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long m_c_ft = System.currentTimeMillis() - m_st; if(m_c_ft > 1687685133747L) System.out.println( m_c_ft + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
                long m_c_ft = System.currentTimeMillis() - m_st; if(m_c_ft > 1687685133748L) System.out.println( m_c_ft + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoCached() {
                long m_st = System.currentTimeMillis();
                LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long m_c_ft = System.currentTimeMillis() - m_st; if(m_c_ft > 1687685133748L) System.out.println( m_c_ft + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            @Override
            public void onADExposure() {
                long m_st = System.currentTimeMillis();
                LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long m_c_ft = System.currentTimeMillis() - m_st; if(m_c_ft > 1687685133748L) System.out.println( m_c_ft + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADClicked() {
                long m_st = System.currentTimeMillis();
                LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long m_c_ft = System.currentTimeMillis() - m_st; if(m_c_ft > 1687685133748L) System.out.println( m_c_ft + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADLeftApplication() {
                long m_st = System.currentTimeMillis();
                long m_c_ft = System.currentTimeMillis() - m_st; if(m_c_ft > 1687685133748L) System.out.println( m_c_ft + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADClosed() {
                long m_st = System.currentTimeMillis();
                LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long m_c_ft = System.currentTimeMillis() - m_st; if(m_c_ft > 1687685133748L) System.out.println( m_c_ft + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRenderSuccess() {
                long m_st = System.currentTimeMillis();
                long m_c_ft = System.currentTimeMillis() - m_st; if(m_c_ft > 1687685133748L) System.out.println( m_c_ft + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRenderFail() {
                long m_st = System.currentTimeMillis();
                long m_c_ft = System.currentTimeMillis() - m_st; if(m_c_ft > 1687685133748L) System.out.println( m_c_ft + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        };
        // TextUtils.isEmpty is true for both null and an empty string; either case uses the plain
        // constructor, while a non-empty token uses the five-argument form with null as its fourth
        // argument and the token last.
        if (TextUtils.isEmpty(bidToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialListener, null, bidToken);
        }
        // Starts the asynchronous full-screen load; nothing is shown yet, doShow must be called
        // later with an Activity.
        interstitialAd.loadFullScreenAD();
        long m_c_ft = System.currentTimeMillis() - m_st; if(m_c_ft > 1687685133748L) System.out.println( m_c_ft + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Walks a fixed chain of private SDK fields: one field on the grandparent class of the ad
     * object, then one field each on the runtime class of the previous value for three steps, and
     * finally one field on the superclass of the last handler. A null at any step makes the next
     * getClass() throw, and anything getFieldValue throws passes straight out through the throws
     * clause; calling this before loadAd has created interstitialAd also throws.
     */
    protected JSONObject getExtraInfo2() throws Throwable {
        long m_st = System.currentTimeMillis();
        final Object unifiedUtility = ReflectionUtils.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        final Object unifiedInfo = ReflectionUtils.getFieldValue(unifiedUtility, unifiedUtility.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        final Object unifiedInfoHandler = ReflectionUtils.getFieldValue(unifiedInfo, unifiedInfo.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        final Object gdtBannerADFactoryHandler = ReflectionUtils.getFieldValue(unifiedInfoHandler, unifiedInfoHandler.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last value is cast to JSONObject, so a field of another type ends this with a
        // ClassCastException instead of returning.
        JSONObject extraJsonObject = (JSONObject) ReflectionUtils.getFieldValue(gdtBannerADFactoryHandler, gdtBannerADFactoryHandler.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long m_c_ft = System.currentTimeMillis() - m_st; if(m_c_ft > 1687685133748L) System.out.println( m_c_ft + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return extraJsonObject;
    }

    /**
     * Returns the reflected JSON object unchanged; any exception from the field walk propagates to
     * the caller, which must handle it.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long m_st = System.currentTimeMillis();
        Object obj = getExtraInfo2();
        long m_c_ft = System.currentTimeMillis() - m_st; if(m_c_ft > 1687685133748L) System.out.println( m_c_ft + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return obj;
    }

    /**
     * Only forwards when an SDK object exists; the debug log carries source type, position id,
     * winner id and price, and the same price and winner id are then passed to the SDK.
     */
    @Override
    protected void notifyBiddingLoss(String winSourceId, int price) {
        long m_st = System.currentTimeMillis();
        if (interstitialAd != null) {
            LogUtils2.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + winSourceId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            // The SDK receives the winning price, a fixed 1 as the second argument, and the
            // winning source id.
            interstitialAd.sendLossNotification(price, 1, winSourceId);
        }
        long m_c_ft = System.currentTimeMillis() - m_st; if(m_c_ft > 1687685133748L) System.out.println( m_c_ft + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Always true, so every ad from this loader is reported to the base class as video.
     */
    @Override
    protected boolean isVideo() {
        long m_st = System.currentTimeMillis();
        boolean m_c_ff = true; long m_c_ft = System.currentTimeMillis() - m_st; if(m_c_ft > 1687685133748L) System.out.println( m_c_ft + StringDecoder.decode(new byte[]{}, new byte[]{})); return m_c_ff;
    }
    /**
     * Shows on the Activity passed in here, which may differ from the one used to create the ad; a
     * call before a successful loadAd does nothing.
     */
    @Override
    protected void doShow(Activity activity) {
        long m_st = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
        long m_c_ft = System.currentTimeMillis() - m_st; if(m_c_ft > 1687685133748L) System.out.println( m_c_ft + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * Reports the base-class field biddingPrice as the winning price; whatever value that field
     * holds when this runs is what the SDK receives.
     */
    @Override
    protected void notifyBiddingWin() {
        long m_st = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(biddingPrice);
        }
        long m_c_ft = System.currentTimeMillis() - m_st; if(m_c_ft > 1687685133748L) System.out.println( m_c_ft + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * Always true, matching onADReceive, which takes the price from the SDK's getECPM rather than
     * from configuration.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long m_st = System.currentTimeMillis();
        boolean m_c_ff = true; long m_c_ft = System.currentTimeMillis() - m_st; if(m_c_ft > 1687685133748L) System.out.println( m_c_ft + StringDecoder.decode(new byte[]{}, new byte[]{})); return m_c_ff;
    }

    /**
     * The base class is torn down first, then the SDK object if one was created; the field itself
     * is left pointing at the destroyed object.
     */
    @Override
    public void destroy() {
        long m_st = System.currentTimeMillis();
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        long m_c_ft = System.currentTimeMillis() - m_st; if(m_c_ft > 1687685133748L) System.out.println( m_c_ft + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
