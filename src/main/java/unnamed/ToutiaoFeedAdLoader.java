/*
 * Loads one feed ad through the ByteDance open ad SDK for a bidding flow, wraps it for native
 * rendering and reads advertiser data from it. buildAdSlot sets up the request. getBidRequestData
 * uses a slot from it to get a bidding token, and loadAd uses another to load the ad. A successful
 * load stores the first ad in feedAd, wraps it in nativeAdData and notifies the listener, while an
 * error or empty result moves on through loadNext. extractRawAdJson and doShow depend on that
 * earlier successful load, and destroy releases the stored ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class ToutiaoFeedAdLoader extends CsjBiddingAdLoader {
    /**
     * Set only when a load returns at least one ad, and cleared by destroy; a failed load leaves
     * any earlier value in place.
     */
    private TTFeedAd feedAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Any reflection failure in extractRawAdJson reaches the caller as a Throwable.
        JSONObject jsonObject = extractRawAdJson();

        long result = System.currentTimeMillis() - startTime;
        if (result > 1687685133987L) {
            System.out.println(result + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    public ToutiaoFeedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item, IAdListener adListener, AdWorkerParams adWorkerParams, String sdkParseAdSourceId) {
        super(context, adSource, item, adListener, adWorkerParams, sdkParseAdSourceId);
        // Set here so that every slot from buildAdSlot calls supportRenderControl on its builder.
        supportRenderControl = true;
    }

    private AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        // Asks for exactly one ad at a 640 by 320 image size with orientation 1, and takes the
        // user id and media extra from the base class reward callback helpers.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(1);
        // Base class bid settings are applied before build so they end up on the slot.
        applyBidParams(builder);
        if (supportRenderControl) {
            builder.supportRenderControl();
        }
        // A non-empty adm attaches the bid response, so the load serves the bid that was won
        // rather than a fresh request.
        if (!TextUtils.isEmpty(adm)) {
            builder.withBid(adm);
        }
        AdSlot adSlot = builder.build();
        long l = System.currentTimeMillis() - startTime;
        if (l > 1687685133987L) {
            System.out.println(l + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    protected String getBidRequestData() {
        long startTime = System.currentTimeMillis();
        // Builds a fresh slot just for the token; the false and 5 arguments go straight to
        // getBiddingToken.
        String s = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 5);
        long result = System.currentTimeMillis() - startTime;
        if (result > 1687685133987L) {
            System.out.println(result + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    protected void loadAd() {

        long startTime = System.currentTimeMillis();
        TTAdNative mTTAdNative = createAdNative2();
        // The listener is called back asynchronously, so loadAd returns before either callback has
        // run.
        mTTAdNative.loadFeedAd(buildAdSlot(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + code + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // Passes control to the next source before recording the failure as the code and
                // message joined together.
                loadNext();
                loadFailStat(code + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long result = System.currentTimeMillis() - startTime;
                if (result > 1687685133987L) {
                    System.out.println(result + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // A null or empty list counts as a failure: it goes to the next source and returns
                // without setting feedAd or telling the listener.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    long result = System.currentTimeMillis() - startTime;
                    if (result > 1687685133987L) {
                        System.out.println(result + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept even when more arrive, and the wrapper gets this
                // loader so it can call back into it.
                feedAd = ads.get(0);
                nativeAdData = new CsjNativeAdWrapper(feedAd, adListener, ToutiaoFeedAdLoader.this);

                // Request ids from the ad's media extra info are applied before onAdLoaded, so the
                // listener sees them already set.
                applyRequestIds(ads.get(0).getMediaExtraInfo());

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long result = System.currentTimeMillis() - startTime;
                if (result > 1687685133987L) {
                    System.out.println(result + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long result = System.currentTimeMillis() - startTime;
        if (result > 1687685133987L) {
            System.out.println(result + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The activity is not used; rendering goes through renderNativeView, which works on the
        // wrapper built in loadAd.
        renderNativeView();

        long result = System.currentTimeMillis() - startTime;
        if (result > 1687685133987L) {
            System.out.println(result + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取竞价广告返回结果的广告主信息
     */
    protected JSONObject extractRawAdJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Looks up a declared field on the superclass of feedAd's runtime class and reads it past
        // access checks. This throws NullPointerException if feedAd is null and
        // NoSuchFieldException if the SDK class lacks the field.
        Field field = feedAd.getClass().getSuperclass().getDeclaredField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object object = field.get(feedAd);

        // Calls a no-argument declared method on the field's value and casts the result; a missing
        // method or a result that is not a JSONObject throws.
        Method method = object.getClass().getDeclaredMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) method.invoke(object);
        long result = System.currentTimeMillis() - startTime;
        if (result > 1687685133987L) {
            System.out.println(result + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The base class is destroyed first, then feedAd is destroyed and nulled so that a second
        // destroy call skips it.
        super.destroy();
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
        long result = System.currentTimeMillis() - startTime;
        if (result > 1687685133987L) {
            System.out.println(result + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
