/*
 * Loads and shows a rewarded video ad through the Ks SDK for one ad position, and turns SDK
 * callbacks into calls on the shared adListener and stats methods. loadAd hands loadKsAd to
 * runIfSdkReady; a successful load keeps the first returned ad in rewardVideoAd, and a failure
 * moves on with loadNext. doShow attaches an interaction listener, starts a monitor under
 * monitorKey, then plays the ad. Any null ad, disabled ad or null activity is reported through
 * notifyShowFailed. After load, getAdvertisersInformation reads the ad's info from a private SDK
 * field.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Rewarded video variant of KsBiddingAdLoader; claims eCPM support and marks itself as video.
 */
public class KsRewardVideoAdLoader extends KsBiddingAdLoader {

    /**
     * Set only on a successful load; doShow and getAdvertisersInformation both read it, so they
     * rely on a load having finished first.
     */
    private KsRewardVideoAd rewardVideoAd;
    /**
     * Built from the position type plus this instance's hashCode, so loaders for the same position
     * type get distinct monitor keys.
     */
    private String monitorKey;
    /**
     * Single-entry list passed to startMonitor in doShow.
     */
    private ArrayList<String> monitorIds;

    public KsRewardVideoAdLoader(Context ctx, AdSource params, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String tag) {
        super(ctx, params, positionConfigItem, adListener, adWorkerParams,tag);
        monitorKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdPositionType() + this.hashCode();
        monitorIds = new ArrayList<>();
        monitorIds.add(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void loadKsAd() {
        // Builds the request from createSceneBuilder, so scene settings from the base class apply
        // to every request.
        KsAdSDK.getLoadManager().loadRewardVideoAd(createSceneBuilder().build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils2.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + i +com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // loadNext runs before loadFailStat, so the waterfall moves on even if stat
                // reporting fails; the stat joins the error code and message into one string.
                loadNext();
                loadFailStat( i +com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                LogUtils2.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad in the list is used; a null list, an empty list and a null
                // first element all fall through to loadNext plus a fail stat.
                if (list != null && list.size() > 0) {
                    if (list.get(0) != null) {
                        rewardVideoAd = list.get(0);
                        // Placement extras from the ad are applied before onAdLoaded fires.
                        applyPlacementExtras(rewardVideoAd.getMediaExtraInfo());
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    } else {
                        loadNext();
                        loadFailStat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    loadNext();
                    loadFailStat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> list) {

            }
        });
    }

    @Override
    protected void loadAd() {
        // The actual request is deferred to runIfSdkReady rather than issued directly.
        runIfSdkReady(this::loadKsAd);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // All three checks must pass; any failure goes to the else branch with code -1.
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable() && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    LogUtils2.logDebug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // The click-same flag is written to the stats bean before the listener
                        // hears of the click.
                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    LogUtils2.logDebug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                        // onRewardFinish is sent on every dismiss, before onAdClosed, whether or
                        // not onRewardVerify fired.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    // Stops the monitor started just before showRewardVideoAd, so a failed play
                    // does not leave it running.
                    AdActionControl.getInstance().stopMonitor(monitorKey);
                    LogUtils2.logDebug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + code + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    showFailStat( code + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    // The SDK's extra value is folded into the message text, while code stays the
                    // numeric error.
                    notifyShowFailed( code, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                }

                @Override
                public void onVideoPlayEnd() {
                    LogUtils2.logDebug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                }

                @Override
                public void onVideoSkipToEnd(long playDuration) {
                    LogUtils2.logDebug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    LogUtils2.logDebug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The monitor is stopped on play start, and its boolean result is saved as the
                    // show-with-view flag.
                    boolean isShowsame = AdActionControl.getInstance().stopMonitor(monitorKey);
                    mStatisticsAdBean.setIsShowWithView(isShowsame);
                    // saveResuourceId returns whether the resource matches one already saved,
                    // recorded with this placement's request id.
                    boolean isSameResource = AdActionControl.getInstance().saveResuourceId(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getPlacementRequestId());
                    mStatisticsAdBean.setIsSameResource(isSameResource);
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                }

                @Override
                public void onRewardVerify() {
                    LogUtils2.logDebug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onStimulateSuccess();
                    }
                }

                @Override
                public void onRewardStepVerify(int i, int i1) {

                }

                @Override
                public void onExtraRewardVerify(int i) {
                    LogUtils2.logDebug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                    // Only a value of 1 counts as an extra reward, and it reaches only listeners
                    // that implement IAdListener2; plain listeners get nothing, and any other
                    // value is logged as a warning.
                    if (i == 1) {
                        if (adListener != null) {
                            if (adListener instanceof IAdListener2) {
                                ((IAdListener2) adListener).onAdExtraReward(new ExtraRewardInfo());
                            }
                        }
                    } else {
                        LogUtils2.logWarn(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + i +com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            KsVideoPlayConfig.Builder b = new KsVideoPlayConfig.Builder();
            // showLandscape(false) requests portrait playback.
            KsVideoPlayConfig playConfig = b.showLandscape(false).build();
            // 0 keeps the SDK's default sound setting, 1 mutes the video
            if (mutedConfig != 0) {
                // Any non-zero value other than 1 turns sound on: 1 gives
                // setVideoSoundEnable(false), 2 gives true.
                playConfig.setVideoSoundEnable(mutedConfig != 1);
            }
            // The monitor starts just before the show call, so play start or play error can stop
            // it under the same key.
            AdActionControl.getInstance().startMonitor(monitorKey, monitorIds);
            rewardVideoAd.showRewardVideoAd(activity, playConfig);
        } else {
            showFailStat("ad not enabled");
            notifyShowFailed(-1, "ad not enabled");
        }
    }

    /**
     * Listeners implementing IAdListener2 receive an ErrorInfo holding code and message; others
     * get the no-argument onAdShowFailed, which drops both.
     */
    protected void notifyShowFailed(int code, String msg) {
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    // Reads the SDK's private ad info from the loaded ad through reflection
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // getDeclaredField searches only the exact runtime class of the loaded ad, not its
        // superclasses.
        Class rewardVideoAdClass = rewardVideoAd.getClass();
        Field fieldContent = rewardVideoAdClass.getDeclaredField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed to read a non-public field; any reflection error or a failed cast to AdInfo
        // propagates through the declared Throwable.
        fieldContent.setAccessible(true);
        return  (AdInfo) fieldContent.get(rewardVideoAd);
    }
}
