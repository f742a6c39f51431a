/*
 * Wraps the SDK's full-screen video ad in the shared ad-source lifecycle: bid token, load, show
 * and event forwarding. getBidRequestData and loadAd each build a request through buildAdSlot. The
 * load callback stores the returned ad and its interaction listener in two fields. doShow later
 * reuses both fields, so a show only has an effect after a successful load. Ad events are mapped
 * onto IAdListener callbacks, and a reflective reader exposes the loaded ad's extra metadata as
 * JSON.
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
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;

import org.json.JSONObject;

/**
 * Concrete full-video source. Bidding and stats helpers such as applyBidParams, applyRequestIds,
 * loadNext and loadFailStat come from CsjBiddingAdLoader.
 */
public class FullScreenVideoAdSource extends CsjBiddingAdLoader {


    /**
     * Passes the result of getMediaExtraInfo3 straight through, so any reflection failure reaches
     * the caller as the declared Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
                 long timeMillis = System.currentTimeMillis();
          JSONObject mediaExtraInfo3 = getMediaExtraInfo3();
         long time = System.currentTimeMillis() - timeMillis;
         if (time>1687685133983L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return mediaExtraInfo3;
    }

    // Reads the loaded ad's internal metadata through reflection
    protected   JSONObject getMediaExtraInfo3() throws Throwable {
                 long timeMillis = System.currentTimeMillis();
          // The field is looked up on the ad's runtime class, not the interface type, by a name
          // held in StringDecoder. If no load has stored an ad yet, fullScreenVideoAd is null and
          // this throws NullPointerException. A name that isn't declared on that exact class
          // throws NoSuchFieldException.
          Field declaredField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
        declaredField.setAccessible(true);
         Object adBanner = declaredField.get(fullScreenVideoAd);
        // Calls a no-argument declared method, also named through StringDecoder, on the object
        // read from the field. The result is cast to JSONObject, so a null field value or a result
        // of another type fails here.
        JSONObject mediaExtraInfo2 = (JSONObject) adBanner.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{})).invoke(adBanner);
         long time = System.currentTimeMillis() - timeMillis;
         if (time>1687685133983L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return mediaExtraInfo2;
    }

    /**
     * Set only in onFullScreenVideoAdLoad and read by doShow and the reflective reader; it stays
     * null until the first successful load.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Assigned in the same callback as fullScreenVideoAd, so whenever the ad field is non-null
     * this listener is too.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenVideoAdListener;

    public FullScreenVideoAdSource(Context context, AdSource adRequest, PositionConfigBean.PositionConfigItem adPositionBean, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String adConfigId) {
        super(context, adRequest, adPositionBean, adWorkerListener, adWorkerParams, adConfigId);
    }

    @Override
    protected String getBidRequestData() {
                 long timeMillis = System.currentTimeMillis();
          // Asks the SDK for a bidding token for the same slot the later load would use, so
          // positionId, adm and bid params in effect now shape the token.
          String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        long time1 = System.currentTimeMillis() - timeMillis;
        if (time1>1687685133983L) {
            System.out.println(time1 + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
                 long timeMillis = System.currentTimeMillis();
          AdSlot adSlot = buildAdSlot();
        // Load outcomes arrive only through this anonymous listener: errors fall through to the
        // next source, and success stores the ad and reports onAdLoaded.
        createAdNative2().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                                 long timeMillis = System.currentTimeMillis();
                  LogUtils2.logError(AD_LOG_TAG, this.toString() + StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},new byte[]{}) + i + StringDecoder.decode(new byte[]{},new byte[]{}) + s);
                // The next source is triggered before the failure is recorded; the recorded reason
                // joins the numeric code and the message with a decoded separator.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{},new byte[]{}) + s);
                long time = System.currentTimeMillis() - timeMillis;
                if (time>1687685133983L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                                 long timeMillis = System.currentTimeMillis();
                  LogUtils2.logInfo(AD_LOG_TAG, this.toString() + StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId);
                // Overwrites any earlier ad, so a second successful load replaces what doShow will
                // present.
                fullScreenVideoAd = ad;

                // Request ids are taken from the ad's public media extra info, separate from the
                // reflective read in getMediaExtraInfo3.
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());

                // Download events are routed back to this source through AppDownloadListener.
                fullScreenVideoAd.setDownloadListener(new AppDownloadListener(FullScreenVideoAdSource.this));
                fullScreenVideoAdListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                                                 long timeMillis = System.currentTimeMillis();
                          LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // When params is null the tips controller gets an empty string instead of
                        // a tips value.
                        VideoTipsController.getInstance(application).showTips(params != null ? params.getVideoTips() : "");
                        long time2 = System.currentTimeMillis() - timeMillis;
                        if (time2>1687685133982L) {
                            System.out.println(time2 + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                                                 long timeMillis = System.currentTimeMillis();
                          LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long time1 = System.currentTimeMillis() - timeMillis;
                        if (time1>1687685133982L) {
                            System.out.println(time1 + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                                                 long timeMillis = System.currentTimeMillis();
                          LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            // Closing is reported as a finished reward first, then as a close, so
                            // listeners see onRewardFinish even when the video was skipped.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long time = System.currentTimeMillis() - timeMillis;
                        if (time>1687685133982L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                                                 long timeMillis = System.currentTimeMillis();
                          LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Tips shown in onAdShow are hidden on completion only; the skip and close
                        // paths don't hide them here.
                        VideoTipsController.getInstance(application).hideTips();
                        long time = System.currentTimeMillis() - timeMillis;
                        if (time>1687685133982L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                                                 long timeMillis = System.currentTimeMillis();
                          LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long time = System.currentTimeMillis() - timeMillis;
                        if (time>1687685133982L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }
                };

                // Attaching the listener before onAdLoaded means events from an immediate show are
                // already forwarded.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenVideoAdListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long time = System.currentTimeMillis() - timeMillis;
                if (time>1687685133983L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            // Both cached callbacks only log or do nothing; readiness is signalled solely by
            // onFullScreenVideoAdLoad.
            @Override
            public void onFullScreenVideoCached() {
                                 long timeMillis = System.currentTimeMillis();
                  LogUtils2.logInfo(AD_LOG_TAG, this.toString() + StringDecoder.decode(new byte[]{},new byte[]{}));
                long time1 = System.currentTimeMillis() - timeMillis;
                if (time1>1687685133983L) {
                    System.out.println(time1 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                                 long timeMillis = System.currentTimeMillis();
                long time1 = System.currentTimeMillis() - timeMillis;
                if (time1>1687685133983L) {
                    System.out.println(time1 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        });
        long time1 = System.currentTimeMillis() - timeMillis;
        if (time1>1687685133983L) {
            System.out.println(time1 + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Shared by token and load requests: slot id is positionId, express size is 500 by 500, deep
     * links are allowed and orientation is fixed.
     */
    private AdSlot buildAdSlot() {
                 long timeMillis = System.currentTimeMillis();
          AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500).setSupportDeepLink(true).setOrientation(1);
        // TextUtils.isEmpty covers both null and "", so a bid payload is attached only when adm
        // holds text; otherwise the slot is a plain request.
        if (!TextUtils.isEmpty(adm)) {
            builder.withBid(adm);
        }
        // Runs after withBid so the inherited bidding settings are added to the same builder
        // before build.
        applyBidParams(builder);

        AdSlot adSlot = builder.build();

        long time1 = System.currentTimeMillis() - timeMillis;
        if (time1>1687685133983L) {
            System.out.println(time1 + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adSlot;
    }

    /**
     * Always true, marking this source as video content for the base class.
     */
    @Override
    protected boolean isVideo() {
        long timeMillis = System.currentTimeMillis();
        boolean video = true;
        long time1 = System.currentTimeMillis() - timeMillis;
        if (time1>1687685133983L) {
            System.out.println(time1 + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return video;
    }

    @Override
    protected void doShow(Activity activity) {
                 long timeMillis = System.currentTimeMillis();
          // With no loaded ad or a null activity the call does nothing and raises no error or
          // callback.
          if (fullScreenVideoAd != null && activity != null) {
            // Both listeners are attached again on each show, so the ad keeps reporting to this
            // source even if another holder replaced them after load.
            fullScreenVideoAd.setDownloadListener(new AppDownloadListener(FullScreenVideoAdSource.this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenVideoAdListener);

            // Shows under the GAME_GIFT_BONUS scene with no custom scene string.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long time = System.currentTimeMillis() - timeMillis;
        if (time>1687685133983L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Always FULL_VIDEO, which identifies this source's type to the ad core.
     */
    @Override
    protected AdSourceType getAdSourceType() {
             long timeMillis = System.currentTimeMillis();
      long time = System.currentTimeMillis() - timeMillis;
        if (time>1687685133983L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return AdSourceType.FULL_VIDEO;
    }
}
