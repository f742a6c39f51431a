/*
 * Fetches one interaction-style express ad through TTAdNative, renders it and forwards its
 * lifecycle events to the shared IAdListener. getBidRequestData and loadAd both build their slot
 * with buildAdSlot, so the bidding token and the load request carry the same size and bid
 * settings. A loaded ad is kept in expressAd along with its interaction listener. doShow
 * reattaches both and displays the ad, and destroy releases it. Load errors and render failures
 * hand control to loadNext so the next source can be tried.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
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

@Deprecated
public class TTExpressAdWorker extends CsjBiddingAdLoader {
    /**
     * Null until a load returns an ad and again after destroy.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Kept so doShow can reattach the same callbacks that were set before rendering.
     */
    private TTNativeExpressAd.AdInteractionListener interactionListener;
    /**
     * Read from the position config at construction. Only 52, 53 and 54 give adaptExpressSize a
     * nonzero height.
     */
    private int adStyle;

    public TTExpressAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem adConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String logTag){
        super(ctx, adSource, adConfig, adListener, adWorkerParams, logTag);
        adStyle = adConfig.getAdStyle();
    }


    @Override
    protected String getBidRequestData() {
        // The token is requested for the same slot that loadAd would send.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
    }

    @Override
    protected void loadAd() {
        AdSlot slot = buildAdSlot();
        TTAdNative adNative  = createAdNative2();
        adNative.loadInteractionExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // Logs the code and message, records a failure stat and then moves on. The ad
                // listener gets no callback on this path.
                LogUtils2.logError(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+i+StringDecoder.decode(new byte[]{}, new byte[]{})+s);
                loadFailStat(i+StringDecoder.decode(new byte[]{}, new byte[]{})+s);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list also moves to the next source, but unlike onError it
                // records no failure stat.
                if(list ==null|| list.size()==0){
                    loadNext();
                    return;
                }
                // Only the first ad is used, matching setAdCount(1).
                expressAd = list.get(0);
                applyRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AppDownloadListener(TTExpressAdWorker.this));
                interactionListener = new TTNativeExpressAd.AdInteractionListener(){
                    @Override
                    public void onAdDismiss() {
                        LogUtils2.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdClicked(View view, int i) {
                        LogUtils2.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        LogUtils2.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        LogUtils2.logError(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+s);
                        loadNext();
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        if(adListener != null){
                            // Loaded is reported only after rendering succeeds, not when the SDK
                            // returns the ad. A render failure goes to loadNext instead.
                            adListener.onAdLoaded();
                        }
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);
                // Rendering reports back through onRenderSuccess or onRenderFail on the listener
                // set just above.
                expressAd.render();
            }
        });
    }

    private AdSlot buildAdSlot() {
        AdSlot.Builder adBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350,adaptExpressSize(350))
                .setImageAcceptedSize(640, 320);
        // With a non-empty adm, the bid payload is attached so the load serves that bid.
        if (!TextUtils.isEmpty(adm)) {
            adBuilder.withBid(adm);
        }
        applyBidParams(adBuilder);

        return adBuilder.build();
    }

    //根据广告样式计算高度
    private int adaptExpressSize(int width){
        if(adStyle == 52){
            return width;
        }else if(adStyle == 53){
            return (width/2)*3;
        }
        else if(adStyle == 54){
            return (width/3)*2;
        }
        return 0;
    }

    @Override
    protected void doShow(Activity activity) {
        // Nothing happens if no ad is held or the activity is null. Otherwise the listeners are
        // set again before showing.
        if (expressAd != null && activity != null) {
            expressAd.setDownloadListener(new AppDownloadListener(this));
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.showInteractionExpressAd(activity);
        }
    }

    @Override
    public void destroy() {
        // After the parent's teardown, the SDK ad is destroyed and cleared, so a later doShow does
        // nothing.
        super.destroy();
        if(expressAd != null){
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getAdvertisersJson();
    }

    //通过反射读取广告主信息
    protected JSONObject getAdvertisersJson() throws Throwable {
        // Reads a declared field of the ad's runtime class, then calls a no-argument declared
        // method on that field's value and casts the result to JSONObject. A missing member or a
        // different return type surfaces as an exception to the caller.
        Field adField = expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adField.setAccessible(true);
        Object adObj = adField.get(expressAd);

        Method advertisersInfoMethod = adObj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) advertisersInfoMethod.invoke(adObj);
    }

}
