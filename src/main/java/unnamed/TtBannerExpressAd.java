/*
 * Loads, renders and shows a single ByteDance express banner ad inside a host container, as one
 * source in a chain of ad loaders. The bidding token and the load request both build their slot in
 * createAdSlot2, which sizes the banner from the container's inner width. loadAd keeps the first
 * returned ad, installs an interaction listener, and starts rendering; on render success listeners
 * learn the ad is loaded, and any failure hands off to loadNext. doShow then attaches the rendered
 * view to the container, onDestroy releases the ad, and reflectAdInfo reads advertiser data out of
 * the ad object.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class TtBannerExpressAd extends CsjBiddingAdLoader {

    /**
     * Height passed to setExpressViewAcceptedSize; it stays 0 unless a subclass or caller changes
     * this protected field.
     */
    protected int bannerHeight = 0;
    /**
     * Both flags are reset to false on every onAdShow callback, so they start fresh each time the
     * banner is shown.
     */
    private boolean mIsClick;
    private boolean mIsNotifyShowEvent;

    public TtBannerExpressAd(Context context, AdSource adPlatformConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sdkParseAdsourceId) {
        super(context, adPlatformConfig, positionConfigItem, adListener, adWorkerParams, sdkParseAdsourceId);
    }

    /**
     * Builds the token from the same slot that loadAd would use, so width, bid payload and bid
     * params match the later request.
     */
    @Override
    protected String getBidRequestData() {
        long t = System.currentTimeMillis();
        String ret = TTAdSdk.getAdManager().getBiddingToken(createAdSlot2(), true, 1);
        long use = System.currentTimeMillis() - t;
        if(use > 1687685133981L){
            System.out.println(use + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return ret;
    }

    /**
     * Failures and empty results go to loadNext so the next source can try; success is reported
     * only after rendering, not when the ad data arrives.
     */
    @Override
    protected void loadAd() {
        long t = System.currentTimeMillis();
        AdSlot adSlot = createAdSlot2();
        createAdNative2().loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // Reports the SDK error code and message joined into one string for failure stats,
            // then passes control to the next source.
            @Override
            public void onError(int code, String message) {
                long t = System.currentTimeMillis();
                loadFailStat(code + StringDecoder.decode(new byte[]{},new byte[]{}) + message);
                loadNext();
                long use = System.currentTimeMillis() - t;
                if(use > 1687685133980L){
                    System.out.println(use + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long t = System.currentTimeMillis();
                // A null or empty list is treated as a failure but only moves on with loadNext,
                // without calling loadFailStat.
                if (ads == null || ads.size() == 0) {
                    loadNext();
                    long use = System.currentTimeMillis() - t;
                    if(use > 1687685133980L){
                        System.out.println(use + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return;
                }
                // The slot asks for one ad, so only the first element is kept.
                expressAd = ads.get(0);
                // Copies request identifiers out of the ad's media extra info into the loader's
                // bidding state.
                applyRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AppDownloadListener(TtBannerExpressAd.this));
                // Kept in a field so that doShow can attach the same listener again before the
                // view is added.
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long t = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long use = System.currentTimeMillis() - t;
                        if(use > 1687685133980L){
                            System.out.println(use + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long t = System.currentTimeMillis();
                        mIsClick = false;
                        mIsNotifyShowEvent = false;
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long use = System.currentTimeMillis() - t;
                        if(use > 1687685133980L){
                            System.out.println(use + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long t = System.currentTimeMillis();
                        loadNext();
                        LogUtils2.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long use = System.currentTimeMillis() - t;
                        if(use > 1687685133980L){
                            System.out.println(use + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long t = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long use = System.currentTimeMillis() - t;
                        if(use > 1687685133980L){
                            System.out.println(use + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);
                //调用render开始渲染广告
                expressAd.render();
                long use = System.currentTimeMillis() - t;
                if(use > 1687685133980L){
                    System.out.println(use + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        });
        long use = System.currentTimeMillis() - t;
        if(use > 1687685133981L){
            System.out.println(use + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 创建AdSlots
     */
    private AdSlot createAdSlot2() {
        long t = System.currentTimeMillis();
        //自动适配屏幕
        int width = 320;
        // If the container has not been laid out, its width is 0; with 16 px padding on each side
        // w becomes 0 - 16 - 16 = -32, so the 320 default is kept.
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup adContainer = params.getBannerContainer();
            int w = adContainer.getWidth() - adContainer.getPaddingStart() - adContainer.getPaddingEnd();
            if (w > 0) {
                width = UnitConverter.pxToDp(w);
            }
        }
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, bannerHeight)
                .setImageAcceptedSize(640, 320);
        // A non-empty adm is a bid response, so the slot loads that specific bid instead of a
        // plain request.
        if (!TextUtils.isEmpty(adm)) {
            builder.withBid(adm);
        }
        // Adds the base loader's bidding parameters last, after the size and bid fields are set.
        applyBidParams(builder);
        AdSlot ret = builder.build();
        long use = System.currentTimeMillis() - t;
        if(use > 1687685133981L){
            System.out.println(use + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return ret;
    }

    /**
     * Set when ads arrive in loadAd, and set to null in onDestroy so later calls see no ad.
     */
    private TTNativeExpressAd expressAd;

    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    @Override
    protected void doShow(Activity activity) {
        long t = System.currentTimeMillis();
        // Only proceeds when an ad exists and its view has no parent; Android's addView throws if
        // a child already has a parent, so a second doShow is a no-op.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {
            // Without a container there is nowhere to place the banner, so the call returns
            // without showing anything.
            if (params == null || params.getBannerContainer() == null) {
                long use = System.currentTimeMillis() - t;
                if(use > 1687685133981L){
                    System.out.println(use + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return;
            }
            // Download and interaction listeners are set again just before display, reusing the
            // listener stored during loading.
            expressAd.setDownloadListener(new AppDownloadListener(this));
            expressAd.setExpressInteractionListener(interactionListener);
            //dislike设置
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                    long t = System.currentTimeMillis();
                    long use = System.currentTimeMillis() - t;
                    if(use > 1687685133981L){
                        System.out.println(use + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    long t = System.currentTimeMillis();
                    if (expressAd != null) {
                        ViewUtils.removeFromParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                    long use = System.currentTimeMillis() - t;
                    if(use > 1687685133981L){
                        System.out.println(use + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }

                @Override
                public void onCancel() {
                    long t = System.currentTimeMillis();
                    long use = System.currentTimeMillis() - t;
                    if(use > 1687685133981L){
                        System.out.println(use + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }
            });
            // Adding the view to the container is the last step, after all callbacks are in place.
            params.getBannerContainer().addView(expressAd.getExpressAdView());
        }
        long use = System.currentTimeMillis() - t;
        if(use > 1687685133981L){
            System.out.println(use + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void onDestroy() {
        long t = System.currentTimeMillis();
        super.onDestroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long use = System.currentTimeMillis() - t;
        if(use > 1687685133981L){
            System.out.println(use + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long t = System.currentTimeMillis();
        Object ret = reflectAdInfo();
        long use = System.currentTimeMillis() - t;
        if(use > 1687685133981L){
            System.out.println(use + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return ret;
    }

    /**
     * Reads a field declared on the ad's runtime class (getDeclaredField does not search
     * superclasses), then calls a no-argument method declared on that field's value and casts the
     * result to JSONObject. A null expressAd, a missing field or method, or a non-JSON result
     * raises an exception that propagates.
     */
    protected JSONObject reflectAdInfo() throws Throwable {
        long t = System.currentTimeMillis();
        Field field = expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
        field.setAccessible(true);
        Object jsonObjField = field.get(expressAd);
        Method method = jsonObjField.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}));
        JSONObject ret = (JSONObject) method.invoke(jsonObjField);
        long use = System.currentTimeMillis() - t;
        if(use > 1687685133981L){
            System.out.println(use + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return ret;
    }
}
