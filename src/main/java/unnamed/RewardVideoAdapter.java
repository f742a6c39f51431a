/*
 * Loads a full-screen video ad through the TTAdSdk and presents it as a reward video inside the ad
 * worker that owns it. buildAdSlot makes the request for both the bidding token and the actual
 * load, and it attaches the bid response in adm when one is given. The load callback stores the ad
 * in fullScreenVideoAd and builds interactionListener, which passes show, click, close, complete
 * and skip events on to adListener and shows or hides the video tips. doShow and
 * getAdvertisersInformation both read fullScreenVideoAd, so they only work after a successful
 * load. A failed load hands control to loadNext and records the failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class RewardVideoAdapter extends CsjBiddingAdLoader {
    /**
     * Set only by a successful load callback and null until then; doShow skips showing while it is
     * null, and getMediaExtraInfo4 dereferences it without a check.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per successful load and attached twice: right after loading and again in doShow.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Returns the JSON read by getMediaExtraInfo4, so it throws whatever that reflection throws,
     * including when no ad has loaded yet.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long startTime = System.currentTimeMillis();
        JSONObject mediaExtraInfo4 = getMediaExtraInfo4();
        long v = System.currentTimeMillis() - startTime;
        if (v>1687685133986L) {
            System.out.println(v+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaExtraInfo4;
    }

    /**
     * Every argument goes to the parent loader unchanged; adm is the bid response that buildAdSlot
     * later attaches when it is non-empty.
     */
    public RewardVideoAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem adPosItem, IAdListener adListener,AdWorkerParams p,String adm) {
        super(ctx, adSource, adPosItem, adListener,p,adm);
    }

    @Override
    protected String getBidRequestData() {
        long startTime = System.currentTimeMillis();
        // Builds a fresh slot for this call, so the token request carries the same code id, size,
        // orientation and bid parameters as a later loadAd.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        long v = System.currentTimeMillis() - startTime;
        if (v>1687685133986L) {
            System.out.println(v+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        TTAdNative ttAdNative = createAdNative2();
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                LogUtils2.logError(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();
                loadFailStat(code+ StringDecoder.decode(new byte[]{}, new byte[]{}) +message);
                long v = System.currentTimeMillis() - startTime;
                if (v>1687685133986L) {
                    System.out.println(v+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                fullScreenVideoAd = ad;
                // Passes the ad's own extra-info map to the parent so later reporting can use its
                // request ids.
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AppDownloadListener(RewardVideoAdapter.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        // Every callback in this listener checks adListener for null, so events
                        // are silently dropped when no listener was supplied.
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        // With no params the tips text is an empty string rather than null.
                        com.telmeno.core.adcore.ad.controller.VideoTipsController.getInstance(application).showTips(params != null ? params.getVideoTips() : "");
                        long v = System.currentTimeMillis() - startTime;
                        if (v>1687685133986L) {
                            System.out.println(v+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long v = System.currentTimeMillis() - startTime;
                        if (v>1687685133986L) {
                            System.out.println(v+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long v = System.currentTimeMillis() - startTime;
                        if (v>1687685133986L) {
                            System.out.println(v+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Hides the tips that onAdShow displayed; after a skip this callback does
                        // not run, so nothing here hides them.
                        com.telmeno.core.adcore.ad.controller.VideoTipsController.getInstance(application).hideTips();
                        long v = System.currentTimeMillis() - startTime;
                        if (v>1687685133986L) {
                            System.out.println(v+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long v = System.currentTimeMillis() - startTime;
                        if (v>1687685133986L) {
                            System.out.println(v+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // Attached here so events are delivered even if the ad is shown by a path other
                // than doShow.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long v = System.currentTimeMillis() - startTime;
                if (v>1687685133986L) {
                    System.out.println(v+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long v = System.currentTimeMillis() - startTime;
                if (v>1687685133986L) {
                    System.out.println(v+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long startTime = System.currentTimeMillis();
                long v = System.currentTimeMillis() - startTime;
                if (v>1687685133986L) {
                    System.out.println(v+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long v = System.currentTimeMillis() - startTime;
        if (v>1687685133986L) {
            System.out.println(v+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shared by the bidding-token request and the load, so a change here affects both.
     */
    private AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1);
        // An empty or null adm leaves the slot as a plain, non-bid request.
        if(!TextUtils.isEmpty(adm))
            adSlotBuilder.withBid(adm);
        // Runs after withBid and before build, so the parent's bid parameters are added to the
        // same builder.
        applyBidParams(adSlotBuilder);
        AdSlot adSlot = adSlotBuilder
                .build();

        long v = System.currentTimeMillis() - startTime;
        if (v>1687685133986L) {
            System.out.println(v+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    protected boolean isVideo(){
        long startTime = System.currentTimeMillis();
        long v = System.currentTimeMillis() - startTime;
        if (v>1687685133986L) {
            System.out.println(v+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true, marking this loader as a video source.
        return true;
    }

    @Override
    protected void doShow(Activity activityContext) {
        long startTime = System.currentTimeMillis();
        // Showing is a silent no-op when no ad has loaded or no activity is given; adListener is
        // not told of the skipped show.
        if(fullScreenVideoAd != null && activityContext != null){
            // Sets both listeners again on the stored ad before showing, so the download and
            // interaction callbacks point at this adapter.
            fullScreenVideoAd.setDownloadListener(new AppDownloadListener(RewardVideoAdapter.this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Uses the GAME_GIFT_BONUS scene constant and passes null for the third argument.
            fullScreenVideoAd.showFullScreenVideoAd(activityContext, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long v = System.currentTimeMillis() - startTime;
        if (v>1687685133986L) {
            System.out.println(v+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // A fixed value: this loader always reports itself as a reward video source.
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        long v = System.currentTimeMillis() - startTime;
        if (v>1687685133986L) {
            System.out.println(v+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    // Reads the loaded ad's inner data object by reflection and returns its JSON form
    protected JSONObject getMediaExtraInfo4()throws Throwable{
        long startTime = System.currentTimeMillis();
        // Looks the field up only on the ad's exact runtime class; a field declared on a
        // superclass is not found and NoSuchFieldException propagates.
        Field field4 = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Required before reading a field that is not public, since get would otherwise throw
        // IllegalAccessException.
        field4.setAccessible(true);
        Object o4 = field4.get(fullScreenVideoAd);
        // getDeclaredMethod finds only a no-argument method declared on o4's own class, not an
        // inherited one; if the field held null, this line throws NullPointerException.
        Method method4 = o4.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast throws ClassCastException if the method returns anything other than a
        // JSONObject; a null result passes through and is returned as null.
        JSONObject jsonObject4 = (JSONObject) method4.invoke(o4);
        long v = System.currentTimeMillis() - startTime;
        if (v>1687685133986L) {
            System.out.println(v+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject4;

    }
}
