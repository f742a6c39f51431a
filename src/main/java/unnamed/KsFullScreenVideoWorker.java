/*
 * Loads and shows one Kuaishou full-screen video ad for the ad framework's bidding loader. loadAd
 * hands the request to runIfSdkReady, and loadKsAd then asks the SDK's load manager for ads
 * asynchronously. A successful load keeps the first ad in fullScreenVideoAd, records its eCPM and
 * notifies the IAdListener; an error or an empty result calls loadNext and loadFailStat instead.
 * doShow plays the stored ad in an activity and forwards the SDK's playback callbacks to the same
 * listener, so it can only show something after a load has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoWorker extends KsBiddingAdLoader {


    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Written only by a successful load and read by doShow and getAdvertisersInformation; each new
     * load replaces it with the newest first ad, and nothing here clears it after showing.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;

    public KsFullScreenVideoWorker(Context context,
                                   AdSource sourceConfig,
                                   PositionConfigBean.PositionConfigItem positionConfigItem,
                                   IAdListener adListener,
                                   AdWorkerParams adWorkerParams,
                                   String unitId) {
        super(context, sourceConfig, positionConfigItem, adListener, adWorkerParams, unitId);
    }

    /**
     * Builds the request scene from createSceneBuilder and starts an asynchronous load; the method
     * returns before any callback runs, so results arrive only through the listener methods below.
     */
    private void loadKsAd() {
        long currentTimeMillis = System.currentTimeMillis();
        KsScene scene = createSceneBuilder().build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene,
                new KsLoadManager.FullScreenVideoAdListener() {

                    // Failure path: logs the SDK's error code and message, calls loadNext, then
                    // passes the code and message, joined by decoded text, to loadFailStat.
                    @Override
                    public void onError(int i, String s) {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtils2.logError(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + i + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                        loadNext();
                        loadFailStat(i + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                        long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
                        if (jCurrentTimeMillis > 1687685133285L) {
                            System.out.println(jCurrentTimeMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    // Takes no action on the list here; the ad is picked up in
                    // onFullScreenVideoAdLoad.
                    @Override
                    public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {
                        long currentTimeMillis = System.currentTimeMillis();
                        long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
                        if (jCurrentTimeMillis > 1687685133285L) {
                            System.out.println(jCurrentTimeMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtils2.logError(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Only the first element is used; a null list, an empty list or a null
                        // first element is treated like an error and goes to loadNext and
                        // loadFailStat without onAdLoaded.
                        if (list != null && list.size() > 0 && list.get(0) != null) {
                            fullScreenVideoAd = list.get(0);
                            // The media extras are handed to applyPlacementExtras before the price
                            // is set and before onAdLoaded fires, so that order holds for any
                            // listener reacting to the load.
                            applyPlacementExtras(fullScreenVideoAd.getMediaExtraInfo());
                            // A zero or negative eCPM leaves setCurADSourceEcpmPrice uncalled; a
                            // positive value is divided by 100.0, so 1250 becomes 12.5.
                            if (fullScreenVideoAd.getECPM() > 0) {
                                setCurADSourceEcpmPrice(fullScreenVideoAd.getECPM() / 100.0);
                            }
                            if (adListener != null) {
                                adListener.onAdLoaded();
                            }
                        } else {
                            loadNext();
                            loadFailStat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
                        if (jCurrentTimeMillis > 1687685133285L) {
                            System.out.println(jCurrentTimeMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }
                });
        long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis > 1687685133286L) {
            System.out.println(jCurrentTimeMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The SDK request is made only if and when runIfSdkReady invokes the lambda that calls
     * loadKsAd.
     */
    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        runIfSdkReady(() -> {
            loadKsAd();
        });
        long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis > 1687685133286L) {
            System.out.println(jCurrentTimeMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true unconditionally, with no dependence on whether an ad or its eCPM has been
     * loaded.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis > 1687685133286L) {
            System.out.println(jCurrentTimeMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Reports AdSourceType.REWARD_VIDEO as the source type of this full-screen video source.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis > 1687685133286L) {
            System.out.println(jCurrentTimeMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Showing needs a loaded ad that the SDK still reports as enabled via isAdEnable, plus a
        // non-null activity; if any check fails the listener gets onAdShowFailed and nothing is
        // shown.
        if (null != fullScreenVideoAd && fullScreenVideoAd.isAdEnable() && activity != null) {
            // The interaction listener is set before showFullScreenVideoAd, so the start, click,
            // skip, end and dismiss events of this showing reach adListener; each forward is
            // skipped when adListener is null.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                @Override
                public void onAdClicked() {
                    long currentTimeMillis = System.currentTimeMillis();
                    LogUtils2.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                    long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
                    if (jCurrentTimeMillis > 1687685133285L) {
                        System.out.println(jCurrentTimeMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onPageDismiss() {
                    long currentTimeMillis = System.currentTimeMillis();
                    LogUtils2.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // Closing the page reports onRewardFinish and then onAdClosed, in that
                        // order, whether the video played to its end or was skipped.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
                    if (jCurrentTimeMillis > 1687685133285L) {
                        System.out.println(jCurrentTimeMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Playback errors are only logged with both error codes; adListener hears
                    // nothing from this path, so no show-failed or closed event comes from it.
                    LogUtils2.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + i + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + i1);
                    long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
                    if (jCurrentTimeMillis > 1687685133285L) {
                        System.out.println(jCurrentTimeMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public void onVideoPlayEnd() {
                    long currentTimeMillis = System.currentTimeMillis();
                    LogUtils2.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                    long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
                    if (jCurrentTimeMillis > 1687685133285L) {
                        System.out.println(jCurrentTimeMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    long currentTimeMillis = System.currentTimeMillis();
                    LogUtils2.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // The start of playback is what counts as the ad being shown, so
                        // onAdShowed fires here rather than when showFullScreenVideoAd is called.
                        adListener.onAdShowed();
                    }
                    long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
                    if (jCurrentTimeMillis > 1687685133285L) {
                        System.out.println(jCurrentTimeMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public void onSkippedVideo() {
                    long currentTimeMillis = System.currentTimeMillis();
                    LogUtils2.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                    long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
                    if (jCurrentTimeMillis > 1687685133285L) {
                        System.out.println(jCurrentTimeMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Turns landscape off, so the video plays in portrait.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // 0 follows the app's sound setting, 1 means muted
            if (mutedConfig != 0) {
                // Any other nonzero value, such as 2, makes mutedConfig != 1 true and turns sound
                // on; for 1 the expression is false and sound is disabled.
                config.setVideoSoundEnable(mutedConfig != 1);
            }
            fullScreenVideoAd.showFullScreenVideoAd(activity, config);

        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
        long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis > 1687685133286L) {
            System.out.println(jCurrentTimeMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Precondition: a load must have succeeded, since fullScreenVideoAd is dereferenced unchecked
     * and a null value throws NullPointerException. Reflection errors, such as a missing field or
     * a failed cast to AdInfo, propagate to the caller through the throws Throwable clause.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads the SDK's ad info from a private field of the loaded ad
        Field declaredField = fullScreenVideoAd.getClass().getDeclaredField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Without setAccessible(true), the get call below would throw IllegalAccessException on a
        // private field.
        declaredField.setAccessible(true);
        // The cast throws ClassCastException if the field holds something other than an AdInfo.
        AdInfo adInfo = (AdInfo) declaredField.get(fullScreenVideoAd);
        long jCurrentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (jCurrentTimeMillis > 1687685133286L) {
            System.out.println(jCurrentTimeMillis + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

}
