/*
 * Adapts a full-screen video ad from the bytedance open-ad SDK to the loader contract inherited
 * from CsjBiddingAdLoader. getBidRequestData supplies a bidding token for the ad slot. loadAd
 * requests the ad; on success it stores the ad, attaches listeners and reports onAdLoaded, and on
 * error it logs, calls loadNext and records the failure. doShow later reuses the stored ad and
 * saved interaction listener, so it does nothing before a successful load.
 * getAdvertisersInformation reads a JSON object out of the stored ad by reflection, which also
 * needs a loaded ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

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

/**
 * Holds at most one loaded ad at a time; another successful load replaces both fullScreenVideoAd
 * and interactionListener.
 */
public class FullScreenVideoAdapter extends CsjBiddingAdLoader {
    /**
     * Set only in onFullScreenVideoAdLoad and cleared by destroy; getMediaExtraJson dereferences
     * it without a null check.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {


        // Start time for timing this method; most methods and callbacks in the class repeat the
        // same pattern.
        long time = System.currentTimeMillis();


        // Any Throwable from the reflective lookup propagates to the caller, including a
        // NullPointerException when no ad has been loaded.
        JSONObject mediaExtraInfo = getMediaExtraJson();


        long last = System.currentTimeMillis() - time;
        // The elapsed milliseconds are printed only when they exceed this constant.
        if (last > 1687685133985L) {
            System.out.println(last + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        return mediaExtraInfo;
    }

    public FullScreenVideoAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String requestId) {
        super(ctx, adSource, positionConfigItem, adListener, params, requestId);
    }

    @Override
    protected String getBidRequestData() {


        long time = System.currentTimeMillis();


        // Asks the SDK's ad manager for a bidding token for a freshly created slot and returns it
        // unchanged as the bid request data.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 0x8);


        long last = System.currentTimeMillis() - time;
        if (last > 1687685133985L) {
            System.out.println(last + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        return biddingToken;
    }

    @Override
    protected void loadAd() {


        long time = System.currentTimeMillis();


        // The load is asynchronous: loadAd returns at once, and results arrive later in the
        // anonymous listener below.
        TTAdNative ttAdNative = createAdNative2();
        ttAdNative.loadFullScreenVideoAd(createAdSlot(), new TTAdNative.FullScreenVideoAdListener() {


            @Override
            public void onError(int code, String message) {


                long time = System.currentTimeMillis();


                // The error log joins this loader's toString, the scene id, the position id, the
                // error code and the message.
                LogUtils2.logError(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + positionId + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // loadNext is called before loadFailStat, so the next attempt starts before the
                // failure is recorded; the recorded text joins the code and the message.
                loadNext();

                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);


                long last = System.currentTimeMillis() - time;
                if (last > 1687685133984L) {
                    System.out.println(last + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {


                long time = System.currentTimeMillis();


                LogUtils2.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // The ad must be stored first, because the following calls and the listener setup
                // read it through the field.
                fullScreenVideoAd = ad;
                // The ad's media extra info is passed to applyRequestIds straight after the load.
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());

                // The download listener is attached here and again in doShow just before showing.
                fullScreenVideoAd.setDownloadListener(new AppDownloadListener(FullScreenVideoAdapter.this));
                // The interaction listener is saved in a field as well, so doShow can reattach the
                // same instance before showing.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {


                        long time = System.currentTimeMillis();


                        LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                                + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        // Every callback checks adListener for null, so events are dropped without
                        // notice when no listener was supplied.
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }


                        // Shows the video tips from params, or an empty string when params is
                        // null; onVideoComplete hides them.
                        com.telmeno.core.adcore.ad.controller.VideoTipsController.getInstance(application).showTips(params != null ? params.getVideoTips() : "");


                        long last = System.currentTimeMillis() - time;
                        if (last > 1687685133984L) {
                            System.out.println(last + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onAdVideoBarClick() {


                        long time = System.currentTimeMillis();


                        LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A tap on the video bar is forwarded as an ordinary ad click.
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }


                        long last = System.currentTimeMillis() - time;
                        if (last > 1687685133984L) {
                            System.out.println(last + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onAdClose() {


                        long time = System.currentTimeMillis();


                        LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Closing reports onRewardFinish and then onAdClosed, in that order,
                            // whether or not the video reached its end.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }


                        long last = System.currentTimeMillis() - time;
                        if (last > 1687685133984L) {
                            System.out.println(last + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onVideoComplete() {


                        long time = System.currentTimeMillis();


                        LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Tips are hidden here, after the completion event has been forwarded.
                        com.telmeno.core.adcore.ad.controller.VideoTipsController.getInstance(application).hideTips();


                        long last = System.currentTimeMillis() - time;
                        if (last > 1687685133984L) {
                            System.out.println(last + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onSkippedVideo() {


                        long time = System.currentTimeMillis();


                        LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // A skip is forwarded as onSkippedVideo.
                            adListener.onSkippedVideo();
                        }


                        long last = System.currentTimeMillis() - time;
                        if (last > 1687685133984L) {
                            System.out.println(last + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }
                });
                // onAdLoaded fires only after both listeners are attached, so a caller that shows
                // right away finds them in place.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }


                long last = System.currentTimeMillis() - time;
                if (last > 1687685133984L) {
                    System.out.println(last + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onFullScreenVideoCached() {


                long time = System.currentTimeMillis();


                // The cached notification without an ad argument is only logged.
                LogUtils2.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));


                long last = System.currentTimeMillis() - time;
                if (last > 1687685133984L) {
                    System.out.println(last + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {


                // This overload does nothing apart from the timing check.
                long time = System.currentTimeMillis();


                long last = System.currentTimeMillis() - time;
                if (last > 1687685133984L) {
                    System.out.println(last + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });


        // This measures only the time to issue the request, not the load itself, because the
        // callbacks run later.
        long last = System.currentTimeMillis() - time;
        if (last > 1687685133985L) {
            System.out.println(last + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected boolean isVideo() {


        long time = System.currentTimeMillis();


        // Tells the base class that this ad is not a video.
        boolean is = false;


        long last = System.currentTimeMillis() - time;
        if (last > 1687685133985L) {
            System.out.println(last + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        return is;
    }

    @Override
    protected void doShow(Activity activity) {


        long time = System.currentTimeMillis();


        // Without a loaded ad or without an activity, showing does nothing.
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setDownloadListener(new AppDownloadListener(FullScreenVideoAdapter.this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shows with the GAME_GIFT_BONUS scene and a null custom scene string.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }


        long last = System.currentTimeMillis() - time;
        if (last > 1687685133985L) {
            System.out.println(last + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void destroy() {


        long time = System.currentTimeMillis();


        // Base cleanup runs first; the stored ad is then dropped so doShow no longer shows it,
        // while interactionListener keeps its last value.
        super.destroy();
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd = null;
        }


        long last = System.currentTimeMillis() - time;
        if (last > 1687685133985L) {
            System.out.println(last + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected AdSourceType getAdSourceType() {


        long time = System.currentTimeMillis();


        // INTERACTION is reported as the source type for this ad.
        AdSourceType type = AdSourceType.INTERACTION;


        long last = System.currentTimeMillis() - time;
        if (last > 1687685133985L) {
            System.out.println(last + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        return type;
    }

    /**
     * Assigned in onFullScreenVideoAdLoad and reused in doShow; it stays null until the first
     * successful load.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    // Reads the loaded ad's internal JSON data through reflection
    protected JSONObject getMediaExtraJson() throws Throwable {


        long time = System.currentTimeMillis();


        // getDeclaredField searches only the ad's exact runtime class, not its superclasses, so a
        // missing field throws NoSuchFieldException.
        Field f = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setAccessible allows the field to be read even if it is private.
        f.setAccessible(true);
        Object o = f.get(fullScreenVideoAd);
        // Invokes a no-argument method declared on the held object's class; a non-JSONObject
        // result throws ClassCastException at the cast.
        Method m = o.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject json = (JSONObject) m.invoke(o);


        long last = System.currentTimeMillis() - time;
        if (last > 1687685133985L) {
            System.out.println(last + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        return json;
    }
}
