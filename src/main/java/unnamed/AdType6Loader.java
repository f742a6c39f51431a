/*
 * Loads one native ad from the ad SDK as a bidding source, wraps it for the ad framework, and
 * supplies its bid token and raw ad JSON. loadAd builds a slot with createAdSlot3 and requests an
 * ad asynchronously. On success the first ad is stored in ttNativeAd, which getAdJson and destroy
 * later read. On error or an empty result, loadNext is called and the failure is recorded.
 * getAdvertisersInformation therefore needs a completed load first, or getAdJson throws a
 * NullPointerException on the null ttNativeAd.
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

public class AdType6Loader extends CsjBiddingAdLoader {
    /**
     * Set only by a successful load, read by getAdJson and released by destroy.
     */
    private TTNativeAd ttNativeAd;
    public AdType6Loader(Context ctx, AdSource config, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adm) {
        super(ctx, config, positionConfigItem, adListener,  params, adm);
    }


    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        // Any reflection failure inside getAdJson reaches the caller, as the method declares
        // throws Throwable.
        JSONObject jsonObject = getAdJson();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133989L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return jsonObject;
    }

    @Override
    protected String getBidRequestData() {
        long start = System.currentTimeMillis();
        // The token is requested for a slot built the same way as the one loadAd uses, so the bid
        // and the later load describe the same position.
        String bidToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot3(),false,2);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133989L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return bidToken;
    }

    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        // The request is asynchronous, so loadAd returns before either callback runs and
        // nativeAdData and ttNativeAd are not yet set at that point.
        createAdNative2().loadNativeAd(createAdSlot3(), new TTAdNative.NativeAdListener() {

            @Override
            public void onError(int i, String s) {
                long start = System.currentTimeMillis();
                // The next source is tried first, then the error code is joined with the message
                // and recorded as a load failure.
                AdType6Loader.this.loadNext();
                AdType6Loader.this.loadFailStat(i + StringDecoder.decode(new byte[]{},new byte[]{}) + s);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1687685133988L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                long start = System.currentTimeMillis();
                // A null or empty list is treated like an error: the next source is tried and a
                // failure is recorded.
                if(list == null || list.isEmpty()){
                    AdType6Loader.this.loadNext();
                    AdType6Loader.this.loadFailStat(StringDecoder.decode(new byte[]{},new byte[]{}));
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1687685133988L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return;
                }

                // Only the first ad is kept, which matches the slot's setAdCount(1).
                ttNativeAd = list.get(0);
                // Passes the ad's media extra info to the inherited applyRequestIds.
                applyRequestIds(ttNativeAd.getMediaExtraInfo());

                // The wrapper is built before onAdLoaded fires, so listeners find the ad data
                // ready.
                nativeAdData = new CsjNativeAdWrapper(ttNativeAd, adListener,AdType6Loader.this);
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                // With no listener, the load still completes but no one is notified.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1687685133988L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133989L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        renderNativeInteraction(activity);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133989L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    private AdSlot createAdSlot3() {
        long start = System.currentTimeMillis();
        // Requests a single native ad with deep links allowed and an image size of 600 by 257.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);
        // A non-empty adm attaches the bid response through withBid, so the load serves the won
        // bid; a null or empty adm gives a plain load.
        if(!TextUtils.isEmpty(adm)) {
            builder.withBid(adm);
        }
        // Bid parameters are added before build, so they reach both the bidding token request and
        // the ad load.
        applyBidParams(builder);
        AdSlot build = builder.build();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133989L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return build;
    }

    // Reads the ad's JSON data through reflection on an internal field of the SDK's ad object
    protected JSONObject getAdJson() throws Throwable {
        long start = System.currentTimeMillis();
        // The field is looked up on the superclass of the ad's runtime class; if it is not
        // declared there, NoSuchFieldException propagates to the caller.
        Field bridgeField = ttNativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
        bridgeField.setAccessible(true);

        Object bridge = bridgeField.get(ttNativeAd);
        // getDeclaredMethod finds only methods declared on the bridge's own class, not inherited
        // ones; a result that is not a JSONObject fails the cast.
        Method getNativeExpressInfoMethod = bridge.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}));
        JSONObject jsonObject = (JSONObject) getNativeExpressInfoMethod.invoke(bridge);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133989L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return jsonObject;
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        // The null check lets destroy run when no ad was ever loaded.
        if (ttNativeAd != null){
            ttNativeAd.destroy();
        }
        // Parent cleanup runs after the SDK ad has been released.
        super.destroy();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133989L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
