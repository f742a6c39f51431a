/*
 * Loads one Pangle native feed ad through the bidding loader base class and hands it on for
 * self-rendering. buildAdSlot describes the request and is shared by getBidRequestData, which asks
 * the SDK for a bidding token, and by loadAd, which requests the ad. On success, the first
 * returned ad is stored in nativeAd, wrapped as nativeAdData and reported to the listener. On an
 * error or an empty list, the worker moves on with loadNext and records the failure.
 * getNativeAdJson reads nativeAd without a null check, so it needs a completed load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲非模版信息流广告 NATIVE，原生信息流渲染需要自己画。
 */
public class PangleNativeAdWorker extends CsjBiddingAdLoader {

    /**
     * Set only when a load succeeds; getNativeAdJson reads it and destroy releases it.
     */
    private TTNativeAd nativeAd;

    public PangleNativeAdWorker(Context context,
                                AdSource adSource,
                                PositionConfigBean.PositionConfigItem positionConfigItem,
                                IAdListener adListener,
                                AdWorkerParams params, String bidResponse) {
        super(context, adSource, positionConfigItem, adListener, params, bidResponse);
    }

    @Override
    protected String getBidRequestData() {
        long cur145 = System.currentTimeMillis();
        // The token is built from the same AdSlot settings that loadAd uses for the request.
        String result = TTAdSdk.getAdManager().getBiddingToken(this.buildAdSlot(), false, 1);
        long use80 = System.currentTimeMillis() - cur145;
        if (use80 > 1687685133982L) {
            System.out.println(use80 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected void loadAd() {
        long cur105 = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        TTAdNative adNative = createAdNative2();
        // Results arrive later through the listener callbacks, not as a return value, so loadAd
        // returns before the ad is known.
        adNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            /**
             * 请求广告失败
             *
             * @param code    错误码
             * @param message 错误码描述信息
             */
            @Override
            public void onError(int code, String message) {
                long cur199 = System.currentTimeMillis();
                // Moves on to the next source first, then records the failure as the code joined
                // to the message.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long use233 = System.currentTimeMillis() - cur199;
                if (use233 > 1687685133981L) {
                    System.out.println(use233 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 请求广告成功
             *
             * @param ads 返回广告信息
             */
            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                long cur205 = System.currentTimeMillis();
                // A null or empty list counts as a failure, because there is no ad to wrap or
                // show.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long use233 = System.currentTimeMillis() - cur205;
                    if (use233 > 1687685133981L) {
                        System.out.println(use233 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept, which matches the slot's ad count of 1.
                nativeAd = ads.get(0);
                applyRequestIds(nativeAd.getMediaExtraInfo());
                // Wrapping happens before onAdLoaded, so nativeAdData is already set when the
                // listener is told.
                nativeAdData = new CsjNativeAdWrapper(nativeAd,adListener,PangleNativeAdWorker.this);
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A worker can have no listener; this check lets the load finish without one.
                if(PangleNativeAdWorker.this.adListener != null){
                    adListener.onAdLoaded();
                }
                long use233 = System.currentTimeMillis() - cur205;
                if (use233 > 1687685133981L) {
                    System.out.println(use233 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long use180 = System.currentTimeMillis() - cur105;
        if (use180 > 1687685133982L) {
            System.out.println(use180 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 构建信息流广告请求参数
     */
    private AdSlot buildAdSlot() {
        long cur240 = System.currentTimeMillis();
        // The image size of 600 by 257 and native ad type 1 are passed to the SDK as given.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                //是否支持deeplink
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1)
                .setAdCount(1);
        // A non-empty adm is attached with withBid; if adm is null or empty, the slot is built
        // without a bid payload.
        if (!TextUtils.isEmpty(adm)) {
            builder.withBid(adm);
        }

        // Bid parameters are applied last, on the fully configured builder, just before build.
        applyBidParams(builder);
        AdSlot adSlot = builder.build();
        long use410 = System.currentTimeMillis() - cur240;
        if (use410 > 1687685133982L) {
            System.out.println(use410 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    protected void doShow(Activity activity) {
        long cur414 = System.currentTimeMillis();
        // The activity argument is not used; display is left to renderNativeView.
        renderNativeView();
        long use448 = System.currentTimeMillis() - cur414;
        if (use448 > 1687685133982L) {
            System.out.println(use448 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long cur507 = System.currentTimeMillis();
        // Any reflection failure inside getNativeAdJson passes up through the declared Throwable.
        JSONObject json = getNativeAdJson();
        long use511 = System.currentTimeMillis() - cur507;
        if (use511 > 1687685133982L) {
            System.out.println(use511 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    /**
     * 通过反射读取穿山甲广告对象内部的 JSON 数据
     */
    protected JSONObject getNativeAdJson() throws Throwable{
        long cur522 = System.currentTimeMillis();
        // The field is looked up on the superclass of the ad's runtime class, so this relies on
        // the SDK's class layout. A missing field throws NoSuchFieldException, and a null nativeAd
        // throws NullPointerException.
        Field field = nativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setAccessible lets the read work even when the field is not public.
        field.setAccessible(true);
        Object adObject = field.get(nativeAd);
        // Finds a no-argument method declared on the field value's own class and casts its result
        // to JSONObject; any other result type raises ClassCastException.
        Method getAdMethod = adObject.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) getAdMethod.invoke(adObject);
        long use532 = System.currentTimeMillis() - cur522;
        if (use532 > 1687685133982L) {
            System.out.println(use532 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    @Override
    public void destroy() {
        long cur544 = System.currentTimeMillis();
        // Releases the SDK ad before the parent cleanup; a worker that never loaded skips this
        // step.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
        long use551 = System.currentTimeMillis() - cur544;
        if (use551 > 1687685133982L) {
            System.out.println(use551 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
