/*
 * Loads one interstitial ad through the Kuaishou SDK, forwards its click, show, dismiss and skip
 * callbacks to the mediation IAdListener, and shows it in a given Activity. loadAd passes loadKsAd
 * to runIfSdkReady, which leads to an asynchronous request. Its callback either stores the first
 * returned ad and its listener in the fields, then reports onAdLoaded, or calls loadNext and
 * records a failure stat. doShow and getAdvertisersInformation both rely on interstitialAd having
 * been set by a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsInterstitialAdSource extends KsBiddingAdLoader{
    /**
     * Null until a load returns a non-empty list, so doShow does nothing before then and
     * getAdvertisersInformation would throw a NullPointerException.
     */
    private KsInterstitialAd interstitialAd;
    /**
     * Held so that doShow can attach the same callbacks again before each show.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;

    public KsInterstitialAdSource(Context context, AdSource config, PositionConfigBean.PositionConfigItem strategyItem, IAdListener adListener, AdWorkerParams adWorkerParams, String appKey) {
        super(context, config, strategyItem, adListener, adWorkerParams, appKey);
    }
    @Override
    protected void loadAd() {
        runIfSdkReady(this::loadKsAd);
    }

    private void loadKsAd(){
        KsAdSDK.getLoadManager().loadInterstitialAd(createSceneBuilder().build(), new KsLoadManager.InterstitialAdListener() {

            @Override
            public void onError(int i, String s) {
                LogUtils2.logError(AD_LOG_TAG, StringDecoder.decode(new byte[] { }, new byte[] {
                }) + i + StringDecoder.decode(new byte[] { }, new byte[] { }) + s);
                // loadNext runs before loadFailStat, and the stat carries the SDK error code and
                // message joined with decoded text.
                loadNext();
                loadFailStat(i+StringDecoder.decode(new byte[] { }, new byte[] { })+s);
            }

            @Override
            public void onRequestResult(int i) {
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] { }, new byte[] {
                }) + i);
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] { }, new byte[] {
                }) + list);
                // A null list and an empty list both take the failure branch; with a non-empty
                // list, only element 0 is used and any further ads are ignored.
                if (null != list && list.size() != 0) {
                    interstitialAd = list.get(0);
                    // The ad's media extra info is handed to applyPlacementExtras before any
                    // listener is attached or success is reported.
                    applyPlacementExtras(interstitialAd.getMediaExtraInfo());
                    interactionListener = new KsInterstitialAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] { }, new byte[] {
                            }));
                            if (null != adListener) {
                                adListener.onAdClicked();
                            }

                        }

                        @Override
                        public void onAdShow() {
                            LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] { }, new byte[] {
                            }));
                            if (null != adListener) {
                                adListener.onAdShowed();
                            }

                        }

                        @Override
                        public void onAdClosed() {
                            LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] { }, new byte[] {
                            }));
                        }

                        @Override
                        public void onPageDismiss() {
                            LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] { }, new byte[] {
                            }));
                            if (null != adListener) {
                                adListener.onAdClosed();
                            }
                        }

                        @Override
                        public void onVideoPlayError(int i, int i1) {
                            // The two SDK error codes are logged only, and no failure is reported
                            // to adListener.
                            LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] { }, new byte[] { })
                                    + i + StringDecoder.decode(new byte[] { }, new byte[] { }) + i1);
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] { }, new byte[] {
                            }));
                        }

                        @Override
                        public void onVideoPlayStart() {
                            LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] { }, new byte[] {
                            }));
                        }

                        @Override
                        public void onSkippedAd() {
                            LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] { }, new byte[] {
                            }));
                            if (null != adListener) {
                                adListener.onSkippedVideo();
                            }

                        }
                    };
                    // The listener is attached before onAdLoaded fires, so a show started from
                    // that callback already has its callbacks in place.
                    interstitialAd.setAdInteractionListener(interactionListener);
                    if (null != adListener) {
                        adListener.onAdLoaded();
                    }

                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[] { }, new byte[] { }));
                }
            }
        });
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Always true, so this source is treated as able to calculate eCPM.
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        // The SDK keeps its ad template in a private field, read here by reflection
        Field mAdTemplateField = interstitialAd.getClass().getDeclaredField(StringDecoder.decode(new byte[] {  }, new byte[] { }));

        // The field is private, so without setAccessible the get call below would throw
        // IllegalAccessException.
        mAdTemplateField.setAccessible(true);

        AdTemplate mAdTemplate = (AdTemplate) mAdTemplateField.get(interstitialAd);

        // Yields the first ad info entry, or null when the template is null or its adInfoList is
        // empty.
        return mAdTemplate != null && mAdTemplate.adInfoList.size() > 0 ? mAdTemplate.adInfoList.get(0) : null;
    }

    @Override
    protected void doShow(Activity activity) {
        if (interstitialAd != null && activity != null) {
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().build();
            // The callbacks are attached again here, using the listener built during the load.
            interstitialAd.setAdInteractionListener(interactionListener);
            // mutedConfig 0 leaves the SDK's default sound setting; 1 passes false to
            // setVideoSoundEnable, and any other value passes true, so mutedConfig 2 turns sound
            // on.
            if (mutedConfig != 0) {
                config.setVideoSoundEnable(mutedConfig != 1);
            }
            // Nothing is shown and no callback fires if either the ad or the activity is null.
            interstitialAd.showInterstitialAd(activity, config);
        }
    }
}
