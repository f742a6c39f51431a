/*
 * Loads and shows one full-screen video ad through the Kuaishou ad SDK as one source in a chain of
 * ad sources. loadAd waits for the SDK and then requests an ad; the SDK answers through callbacks
 * that either keep the first returned ad and tell the listener it loaded, or move on to the next
 * source with loadNext and record a failure. doShow later plays the kept ad in portrait and
 * forwards its playback events to the shared adListener. The ad kept by the load callback is the
 * only state the show and advertiser-info methods depend on, so both must run after a successful
 * load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Supplies the Kuaishou full-screen video specifics for KsBiddingAdLoader, which receives all
 * constructor arguments and owns adListener, AD_LOG_TAG and the load-chain helpers used here.
 */
public class FullScreenVideoAdWorker extends KsBiddingAdLoader {

    /**
     * First ad from the most recent successful load; stays null until onFullScreenVideoAdLoad
     * accepts a result, and is replaced on each later successful load.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String uid) {
        super(ctx, adSource, positionConfigItem, listener, adWorkerParams, uid);
    }

    /**
     * Hands the request to runIfSdkReady, so loadKsAd may run later rather than inside this call;
     * the outcome is reported only through the SDK callbacks.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        runIfSdkReady(() -> loadKsAd());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133287L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void loadKsAd() {
        long startTime = System.currentTimeMillis();
        // The scene from createSceneBuilder identifies the request; exactly one of the error or
        // load callbacks below decides whether this source succeeds or passes control on.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                long startTime = System.currentTimeMillis();
                LogUtils2.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687685133287L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687685133287L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                long startTime = System.currentTimeMillis();
                LogUtils2.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is used. A null list, an empty list or a null first entry
                // counts as a failure and takes the same loadNext and loadFailStat path as
                // onError, just without an SDK error code.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    fullScreenVideoAd = list.get(0);
                    // Media extras are handed to applyPlacementExtras before onAdLoaded fires, so
                    // they are applied by the time the listener learns the ad is ready.
                    applyPlacementExtras(fullScreenVideoAd.getMediaExtraInfo());
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // Same order as onError: the next source is started first, then the failure is
                    // recorded.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687685133287L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133288L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Always reports that this source can supply an eCPM value, whatever ad was loaded.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133287L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Always marks this source as a video ad.
     */
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133287L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }


    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Plays only when a loaded ad exists, the SDK still reports it enabled and an activity is
        // given; otherwise onAdShowFailed is sent, and if adListener is null the failure is
        // dropped without any event.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable() && activity != null) {
            // Playback is configured for portrait by turning landscape off.
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();

            // A fresh listener is attached on every show, replacing any earlier one, and before
            // showFullScreenVideoAd so events raised once playback starts reach adListener.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(
                    new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            long startTime = System.currentTimeMillis();
                            LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1687685133287L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                        }

                        @Override
                        public void onPageDismiss() {
                            long startTime = System.currentTimeMillis();
                            LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onRewardFinish();
                                adListener.onAdClosed();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1687685133287L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                        }

                        @Override
                        public void onVideoPlayError(int i, int i1) {
                            long startTime = System.currentTimeMillis();
                            LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i1);
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1687685133287L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                        }

                        @Override
                        public void onVideoPlayEnd() {
                            long startTime = System.currentTimeMillis();
                            LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onVideoFinish();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1687685133287L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                        }

                        @Override
                        public void onVideoPlayStart() {
                            long startTime = System.currentTimeMillis();
                            LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1687685133287L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                        }

                        @Override
                        public void onSkippedVideo() {
                            long startTime = System.currentTimeMillis();
                            LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onSkippedVideo();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1687685133287L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                        }

                    }
            );

            // Hands playback to the SDK with the portrait config; all later progress reaches this
            // class only through the listener attached above.
            fullScreenVideoAd.showFullScreenVideoAd(activity, videoPlayConfig);

        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133288L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads the SDK's internal AdInfo field via reflection
        Field adInfo = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field is not public, so access checks must be disabled before get can read it.
        adInfo.setAccessible(true);
        AdInfo info = (AdInfo) adInfo.get(fullScreenVideoAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133288L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return  info;
    }

}
