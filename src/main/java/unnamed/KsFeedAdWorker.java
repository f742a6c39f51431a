/*
 * Loads a single feed ad through KsAdSDK once the SDK is ready, sizing it to the banner
 * container's width when that width is known. On success it stores the ad and an interaction
 * listener that forwards clicks, shows and dislikes to adListener. On failure, whether an error or
 * an empty result, it logs, calls loadNext and reports the failure. doShow and
 * getAdvertisersInformation rely on feedAd, so they only work after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsFeedAdWorker extends KsBiddingAdLoader {
    /**
     * Stays null until onFeedAdLoad receives a non-null first ad; while null, doShow does nothing.
     */
    private KsFeedAd feedAd;
    /**
     * Kept in a field so doShow can attach the same listener again before adding the view.
     */
    private KsFeedAd.AdInteractionListener interactionListener;

    public KsFeedAdWorker(Context ctx, AdSource loader, PositionConfigBean.PositionConfigItem requestInfo, IAdListener listener, AdWorkerParams params, String innerSdkTag) {
        super(ctx, loader, requestInfo, listener, params, innerSdkTag);
    }

    @Override
    protected void loadAd() {
        KsScene.Builder builder = createSceneBuilder();
        builder.adNum(1);//信息流固定为1;
        // Width is set only when a container exists and already has a nonzero measured width; a
        // container not yet laid out, with width 0, leaves the width to the SDK default.
        if(params != null && params.getBannerContainer() != null){
            int width = params.getBannerContainer().getWidth();
            if(width != 0) {
                builder.width(width);//为信息流广告宽;
            }
        }

        // Defers the request until the SDK is ready; the lambda captures the configured builder.
        runIfSdkReady(() -> loadFeedAd(builder));
    }

    private void loadFeedAd(KsScene.Builder builder) {
        KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), new KsLoadManager.FeedAdListener() {

            @Override
            public void onError(int i, String s) {
                LogUtils2.logError(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // Moves on to the next source first, then reports the failure as the error code
                // joined with the message.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                LogUtils2.logError(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list, an empty list or a null first ad takes the same fallback path as
                // onError.
                if(null == list || list.size() <= 0 || list.get(0) == null){
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                feedAd = list.get(0);
                applyPlacementExtras(feedAd.getMediaExtraInfo());
                // 禁止视频播放声音
                feedAd.setVideoSoundEnable(false);
                interactionListener = new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        LogUtils2.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null)
                            adListener.onAdClicked();
                    }

                    @Override
                    public void onAdShow() {
                        LogUtils2.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null)
                            adListener.onAdShowed();

                    }

                    @Override
                    public void onDislikeClicked() {
                        LogUtils2.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null)
                            adListener.onAdClosed();
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }
                };
                // The listener is attached before onAdLoaded fires, so events right after loading
                // are forwarded.
                feedAd.setAdInteractionListener(interactionListener);
                if (adListener != null)
                    adListener.onAdLoaded();
            }
        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
    @Override
    protected void doShow(Activity activity) {
        //把广告展示view添加到activity或者界面中去
        if(feedAd != null && activity != null){
            // Adds the view only when it has no parent, so repeated doShow calls never add it
            // twice; Android throws if a view that already has a parent is added.
            if(feedAd.getFeedView(activity).getParent() == null){
                if(params != null && params.getBannerContainer() != null) {
                    feedAd.setAdInteractionListener(interactionListener);
                    params.getBannerContainer().addView(feedAd.getFeedView(activity));
                }
            }
        }
    }


    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        // getDeclaredField searches only the runtime class's own fields, not its superclasses. It
        // throws NoSuchFieldException if the field is absent, and a NullPointerException if no ad
        // has loaded yet; both propagate to the caller.
        Field adInfo = feedAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adInfo.setAccessible(true);
        return (AdInfo) adInfo.get(feedAd);
    }
}
