/*
 * Loads a Tencent GDT unified interstitial as a full-screen ad and takes part in price bidding.
 * loadAd builds one listener, creates the SDK object with or without a bid token, applies the mute
 * option and starts the load. The SDK's callbacks then report the price, signal load, show, click
 * and close to adListener, or fall through to the next source with loadNext. The interstitialAd
 * field is shared by every method: it is null until loadAd gets past its activity check. Showing,
 * bidding notices and destroy do nothing while it is null, and the reflection read throws.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.syvetor.vipgift.StringDecoder;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * Relies on state inherited from BiddingAdLoader: activity, context, positionId, bidToken,
 * mutedConfig, biddingPrice, sceneAdId and adListener.
 */
public class GdtFullScreenAdWorker extends BiddingAdLoader {

    /**
     * SDK ad for this worker. Set only in loadAd, after the activity check. A second loadAd call
     * replaces it without destroying the earlier one.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * Hands back the JSON from reflectAdvertiserJson as a plain Object. Any reflection or cast
     * failure there reaches the caller as the declared Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject advertiserJson =reflectAdvertiserJson();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1687685133750L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        return advertiserJson;
    }


    /**
     * Keeps no state of its own; everything goes to the base class, and interstitialAd stays null
     * until loadAd runs.
     */
    public GdtFullScreenAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);


    }


    /**
     * The SDK constructor needs an Activity, so a missing one ends the load here as a failure
     * instead of creating the ad.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // With no activity the chain moves on through loadNext before the failure is recorded. The
        // debug toast adds sceneAdId to the same message so the failing slot can be seen on
        // screen.
        if(activity == null) {
            String msg = StringDecoder.decode(new byte[]{},new byte[]{});
            LogUtils2.logInfo(AD_LOG_TAG, msg);
            loadNext();
            loadFailStat(msg);
            if (AdConfigManager.getInstance().isDebugMode()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + " " + msg, Toast.LENGTH_SHORT).show();
            }
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1687685133749L)
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
            return;
        }
        // Built before the ad object because the SDK constructor takes it. Its callbacks read the
        // interstitialAd field, which is assigned below before loadFullScreenAD starts any
        // callback.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                long receiveStartTime = System.currentTimeMillis();
                LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                // Price, price level and placement request id are stored before loadSucceed is set
                // and adListener is told. Code reacting to onAdLoaded therefore already sees this
                // ad's bid values.
                applyEcpmPrice(interstitialAd.getECPM(),interstitialAd.getECPMLevel());
                applyPlacementRequestId(interstitialAd.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // Video events are tracked only from this point, so any that fire before the ad is
                // received are not seen. Only onVideoComplete passes anything on to adListener;
                // the other callbacks just log.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long endTime = System.currentTimeMillis();
                        if(endTime - startTime > 1687685133749L)
                            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                    @Override
                    public void onVideoLoading() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long endTime = System.currentTimeMillis();
                        if(endTime - startTime > 1687685133749L)
                            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                    // The long the SDK passes in is only appended to the log line.
                    @Override
                    public void onVideoReady(long l) {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}) + l);
                        long endTime = System.currentTimeMillis();
                        if(endTime - startTime > 1687685133749L)
                            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                    @Override
                    public void onVideoStart() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long endTime = System.currentTimeMillis();
                        if(endTime - startTime > 1687685133749L)
                            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                    @Override
                    public void onVideoPause() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long endTime = System.currentTimeMillis();
                        if(endTime - startTime > 1687685133749L)
                            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                        // Video completion is the one media event forwarded, as onVideoFinish.
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        long endTime = System.currentTimeMillis();
                        if(endTime - startTime > 1687685133749L)
                            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                    // adError is null-checked here, so a null error logs only the fixed prefix.
                    // Message and code are added only when it exists, and no failure is raised.
                    @Override
                    public void onVideoError(AdError adError) {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{})+(adError!=null
                                ?StringDecoder.decode(new byte[]{},new byte[]{})+adError.getErrorMsg()+StringDecoder.decode(new byte[]{},new byte[]{})+adError.getErrorCode():""));
                        long endTime = System.currentTimeMillis();
                        if(endTime - startTime > 1687685133749L)
                            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long endTime = System.currentTimeMillis();
                        if(endTime - startTime > 1687685133749L)
                            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                    @Override
                    public void onVideoPageClose() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long endTime = System.currentTimeMillis();
                        if(endTime - startTime > 1687685133749L)
                            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                });
                long receiveEndTime = System.currentTimeMillis();
                if(receiveEndTime - receiveStartTime > 1687685133749L)
                    System.out.println(receiveEndTime - receiveStartTime + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            // A tracking report with an empty URL and the fixed values 0 and 3 goes out first.
            // Then the chain moves to the next source, and the failure stat gets the error code
            // joined to its message.
            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                reportTrackingUrl("", 0, 3);
                LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorMsg());
                long endTime = System.currentTimeMillis();
                if(endTime - startTime > 1687685133749L)
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            // Opening is only logged; a shown ad is reported from onADExposure.
            @Override
            public void onADOpened() {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                long endTime = System.currentTimeMillis();
                if(endTime - startTime > 1687685133749L)
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onVideoCached() {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                long endTime = System.currentTimeMillis();
                if(endTime - startTime > 1687685133749L)
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            // Exposure, not opening, is what counts as shown for adListener.
            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long endTime = System.currentTimeMillis();
                if(endTime - startTime > 1687685133749L)
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            // Clicks go straight through to adListener when one is set.
            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long endTime = System.currentTimeMillis();
                if(endTime - startTime > 1687685133749L)
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            // Leaving the app is not reported to adListener.
            @Override
            public void onADLeftApplication() {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                if(endTime - startTime > 1687685133749L)
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            // Closing also counts as the reward being finished. onRewardFinish runs before
            // onAdClosed, so listeners see the reward before the close. This matches the
            // REWARD_VIDEO type from getAdSourceType.
            @Override
            public void onADClosed() {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long endTime = System.currentTimeMillis();
                if(endTime - startTime > 1687685133749L)
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            // Render results are not forwarded; onADReceive alone marks the load as succeeded.
            @Override
            public void onRenderSuccess() {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                if(endTime - startTime > 1687685133749L)
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onRenderFail() {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                if(endTime - startTime > 1687685133749L)
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        };
        // A null or empty bidToken gives a normal load with the three-argument constructor.
        // Otherwise the five-argument form takes the token, with null as the fourth argument, so
        // the SDK loads that bid.
        if (TextUtils.isEmpty(bidToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener, null, bidToken);
        }

        // Must run after construction and before loadFullScreenAD. applyVideoOption returns at
        // once while interstitialAd is null, and its options must be set before the load request.
        applyVideoOption();
        interstitialAd.loadFullScreenAD();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1687685133749L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    // mutedConfig 0 keeps the SDK's default; 1 mutes, any other value plays with sound.
    private void applyVideoOption() {
        long startTime = System.currentTimeMillis();
        // A null ad or mutedConfig 0 leaves the SDK's own video settings untouched.
        if (interstitialAd == null || mutedConfig == 0) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1687685133749L)
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
            return;
        }
        // For example, mutedConfig 1 gives true and mutes both autoplay and the detail page.
        // mutedConfig 2 gives false, so both play with sound.
        boolean isMute = mutedConfig == 1;
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayMuted(isMute)
                .setDetailPageMuted(isMute)
                .build();
        interstitialAd.setVideoOption(option);

        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1687685133749L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Always true, so this source is priced from the eCPM read in onADReceive.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1687685133749L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        return true;
    }

    /**
     * Reports the inherited biddingPrice to the SDK as the winning price. It does nothing if no ad
     * was created.
     */
    @Override
    protected void notifyBiddingWin() {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(biddingPrice);
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1687685133749L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Shows on the Activity passed in, which may differ from the one used to load. Without a
     * loaded ad the call does nothing.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1687685133749L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Logs this source type, positionId, the winning network id and its price. It then passes the
     * price, a fixed value of 1 and the winner id to the SDK. Nothing is sent if no ad exists.
     */
    @Override
    protected void notifyBiddingLoss(String adnId, int price) {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            LogUtils2.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},new byte[]{}) + adnId + StringDecoder.decode(new byte[]{},new byte[]{}) + price);
            interstitialAd.sendLossNotification(price, 1, adnId);
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1687685133750L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Always true, so the base class treats this full-screen ad as video.
     */
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1687685133750L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        return true;
    }

    /**
     * Base-class cleanup runs first, then the SDK object is destroyed. The field keeps its
     * reference afterwards.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1687685133750L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Reports REWARD_VIDEO even though the SDK object is an interstitial. This matches onADClosed
     * also sending onRewardFinish.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType sourceType = AdSourceType.REWARD_VIDEO;
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1687685133750L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        return sourceType;
    }




    // Follows a chain of the SDK's private fields by reflection down to the advertiser JSON.
    protected JSONObject reflectAdvertiserJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Has no null check. Called before loadAd has created the ad, ad.getClass() throws a
        // NullPointerException out to getAdvertisersInformation.
        Object ad = interstitialAd;
        // The first field is looked up two levels up, on the superclass of the ad's superclass,
        // not on its runtime class. A change in the SDK's class hierarchy makes this lookup fail.
        Object outerField = ReflectionUtils.getFieldValue(ad, ad.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        // Each next step looks up the field on the runtime class of the value just read. A null at
        // any step throws on getClass(), and so does a field that is not there.
        Object middleField = ReflectionUtils.getFieldValue(outerField, outerField.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        Object innerField = ReflectionUtils.getFieldValue(middleField, middleField.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        Object dataHolder = ReflectionUtils.getFieldValue(innerField, innerField.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        // The last field is read from the superclass of the holder and cast to JSONObject. A value
        // of another type throws a ClassCastException, and a null is returned as is.
        JSONObject advertiserJson = (JSONObject) ReflectionUtils.getFieldValue(dataHolder, dataHolder.getClass().getSuperclass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1687685133750L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        return advertiserJson;
    }



}
