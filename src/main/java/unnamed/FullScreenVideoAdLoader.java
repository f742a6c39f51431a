/*
 * Loads and shows a full-screen video ad from the TTAdSdk SDK as a bidding ad source, built on the
 * CsjBiddingAdLoader base. getBidRequestData hands the base a bidding token for a fresh ad slot.
 * loadAd requests the ad asynchronously: on failure it logs, calls loadNext and records the
 * failure; on success it stores the ad and builds an interaction listener that forwards show,
 * click, completion, skip and close events to adListener. doShow later displays the stored ad, and
 * getAdvertisersInformation reads the ad's internal JSON by reflection, so both depend on a
 * successful load having happened first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;

import org.json.JSONObject;

/**
 * Bidding loader for one full-screen video placement; its two fields are filled together by a
 * successful load and read by doShow and getExtraInfo.
 */
public class FullScreenVideoAdLoader extends CsjBiddingAdLoader {

    /**
     * Null until onFullScreenVideoAdLoad runs; a later successful load replaces it.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Kept in a field so doShow can reattach the same listener before each show.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Returns whatever getExtraInfo builds; any reflection or null-pointer failure there
     * propagates to the caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject extraInfo = getExtraInfo();
        long threshold = 1687685133988L;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > threshold) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraInfo;
    }

    public FullScreenVideoAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item, IAdListener listener, AdWorkerParams params, String sceneId) {
        super(context, adSource, item, listener, params,sceneId);
    }

    /**
     * Builds its own ad slot through createAdSlot, so it does not depend on loadAd having run.
     */
    @Override
    protected String getBidRequestData() {
        long currentTimeMillis = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);
        long threshold = 1687685133988L;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > threshold) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * Returns as soon as the request is issued; the outcome arrives later through one of the
     * listener callbacks below.
     */
    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        TTAdNative createAdNative = createAdNative2();
        createAdNative.loadFullScreenVideoAd(createAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.logError(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAdLoader.this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // Passes control to the base class's next-source logic first, then records the
                // failure text made from the error code and message.
                loadNext();
                FullScreenVideoAdLoader.this.loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long threshold = 1687685133988L;
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > threshold) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long threshold = 1687685133988L;
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > threshold) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long currentTimeMillis = System.currentTimeMillis();
                long threshold = 1687685133988L;
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > threshold) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAdLoader.this.positionId);
                // Stored before any listener is attached, so every step below and later calls to
                // doShow work on this same instance.
                FullScreenVideoAdLoader.this.fullScreenVideoAd = ad;
                FullScreenVideoAdLoader fullScreenVideoAdLoader = FullScreenVideoAdLoader.this;
                // Passes the media extra info of the ad just stored to the inherited
                // applyRequestIds.
                fullScreenVideoAdLoader.applyRequestIds(fullScreenVideoAdLoader.fullScreenVideoAd.getMediaExtraInfo());
                // Download events from the ad go to a listener bound to this loader.
                FullScreenVideoAdLoader.this.fullScreenVideoAd.setDownloadListener(new AppDownloadListener(FullScreenVideoAdLoader.this));
                // A new interaction listener is created on every successful load and replaces any
                // earlier one.
                FullScreenVideoAdLoader.this.interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClose() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Every callback checks adListener for null, so events are dropped
                        // silently when no listener was supplied.
                        if (FullScreenVideoAdLoader.this.adListener != null) {
                            // Closing reports the reward as finished and then the close, always in
                            // that order, since this listener has no separate reward callback.
                            FullScreenVideoAdLoader.this.adListener.onRewardFinish();
                            FullScreenVideoAdLoader.this.adListener.onAdClosed();
                        }
                        long threshold = 1687685133987L;
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > threshold) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAdLoader.this.positionId);
                        if (FullScreenVideoAdLoader.this.adListener != null) {
                            FullScreenVideoAdLoader.this.adListener.onAdShowed();
                        }
                        // Shows the tips text from params, or an empty string when params is null.
                        VideoTipsController.getInstance(FullScreenVideoAdLoader.this.application).showTips(FullScreenVideoAdLoader.this.params != null ? FullScreenVideoAdLoader.this.params.getVideoTips() : "");
                        long threshold = 1687685133987L;
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > threshold) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (FullScreenVideoAdLoader.this.adListener != null) {
                            FullScreenVideoAdLoader.this.adListener.onAdClicked();
                        }
                        long threshold = 1687685133987L;
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > threshold) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (FullScreenVideoAdLoader.this.adListener != null) {
                            FullScreenVideoAdLoader.this.adListener.onVideoFinish();
                        }
                        // Tips shown in onAdShow are hidden again once the video plays to the end.
                        VideoTipsController.getInstance(FullScreenVideoAdLoader.this.application).hideTips();
                        long threshold = 1687685133987L;
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > threshold) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (FullScreenVideoAdLoader.this.adListener != null) {
                            FullScreenVideoAdLoader.this.adListener.onSkippedVideo();
                        }
                        long threshold = 1687685133987L;
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > threshold) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // Attached here right after loading and attached again in doShow, so the listener
                // is set even if the SDK only keeps it for the show that follows.
                FullScreenVideoAdLoader.this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(FullScreenVideoAdLoader.this.interactionListener);
                // onAdLoaded is reported only after the ad, its download listener and its
                // interaction listener are all in place, so a caller reacting to it can show the
                // ad at once.
                if (FullScreenVideoAdLoader.this.adListener != null) {
                    FullScreenVideoAdLoader.this.adListener.onAdLoaded();
                }
                long threshold = 1687685133988L;
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > threshold) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long threshold = 1687685133988L;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > threshold) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always true; this loader only produces video ads.
     */
    @Override
    protected boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        long threshold = 1687685133988L;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > threshold) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        TTFullScreenVideoAd ad = this.fullScreenVideoAd;
        // Does nothing, and reports nothing, when no ad has loaded yet or the activity is null.
        if (!(ad == null || activity == null)) {
            // Reattaches the listener stored by the last load before each show.
            ad.setFullScreenVideoAdInteractionListener(this.interactionListener);
            this.fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
        long threshold = 1687685133988L;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > threshold) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the loaded ad's internal data through reflection.
    protected JSONObject getExtraInfo() throws Throwable {
        // Needs fullScreenVideoAd to be loaded; otherwise the first reflective call throws a
        // NullPointerException.
        long currentTimeMillis = System.currentTimeMillis();
        // getDeclaredField searches only the ad's runtime class, not its superclasses, and throws
        // NoSuchFieldException if the field is absent there.
        Field declaredField = this.fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Opens the private field for reading; without this, get would throw
        // IllegalAccessException.
        declaredField.setAccessible(true);
        // If the field holds null, the next line throws a NullPointerException.
        Object adData = declaredField.get(this.fullScreenVideoAd);
        // Calls a no-argument method declared on the field value's own class and casts the result;
        // a non-JSONObject result throws ClassCastException, and a null result is returned as
        // null.
        JSONObject result = (JSONObject) adData.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(adData);
        long threshold = 1687685133988L;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > threshold) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
