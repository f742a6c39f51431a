/*
 * Adapts the SDK's NativeUnifiedAD unified native ad to the bidding loader base class. loadAd
 * requests a single ad. On success it keeps the first result in unifiedAdData, feeds its eCPM into
 * bidding, wraps it in nativeAdData, marks the load as succeeded and notifies the listener. On no
 * fill it reports and hands over to the next source through loadNext. Bidding win and loss
 * notices, showing, app-info rendering, resume, destroy and the raw-JSON lookup all read
 * unifiedAdData. Every one of them except getRawAdJson does nothing until a load has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdStyle29;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

/**
 * 广点通原生广告
 */

public class GdtNativeAdWorker extends BiddingAdLoader {

    /**
     * This holds the first ad from the latest successful load and stays null until then. The other
     * members read it for bidding notices, lifecycle calls and app info.
     */
    private NativeUnifiedADData unifiedAdData;

    public GdtNativeAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigBean, IAdListener iAdListener, AdWorkerParams adWorkerParams, String innerAdKey) {
        super(ctx, source, positionConfigBean, iAdListener, adWorkerParams, innerAdKey);
    }


    /**
     * When nothing has loaded this does nothing at all, not even logging. Otherwise it logs the
     * loss and passes the bid price, a fixed reason code of 1 and the local ad network id to the
     * SDK's loss notification.
     */
    @Override
    protected void notifyBiddingLoss(String localAdnId, int bidPrice) {
        long time = System.currentTimeMillis();
        if (unifiedAdData != null){
            LogUtils2.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + localAdnId + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidPrice);
            unifiedAdData.sendLossNotification(bidPrice, 1, localAdnId);
        }
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1687685133753L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long time = System.currentTimeMillis();
        NativeADUnifiedListener mNativeAdUnifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError adError) {
                long time = System.currentTimeMillis();
                // On failure, the tracking report and error log come first. loadNext then starts
                // the next source before the failure statistic is recorded.
                reportTrackingUrl("", 0, 3);
                LogUtils2.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long time2 = System.currentTimeMillis();
                if (time2 - time > 1687685133752L) {
                    System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                long time = System.currentTimeMillis();
                // A null or empty result counts as no fill and moves on with loadNext. Unlike
                // onNoAD, it sends no tracking report and records no fail statistic.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    long time2 = System.currentTimeMillis();
                    if (time2 - time > 1687685133752L) {
                        System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    // Only the first item is used, which matches the single ad requested by
                    // loadData(1).
                    unifiedAdData = list.get(0);
                    // The eCPM and its level are applied before the wrapper is built, so the
                    // bidding price is ready by the time onAdLoaded fires.
                    applyEcpmPrice(unifiedAdData.getECPM(), unifiedAdData.getECPMLevel());

                    applyPlacementRequestId(unifiedAdData.getExtraInfo());
                    nativeAdData = new QqNativeAd(unifiedAdData, sceneAdId, getSource().getSourceType(), positionId, adListener);
                    // The success flag is set before the listener is notified, so code run from
                    // onAdLoaded already sees the loaded state.
                    loadSucceed = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    long time3 = System.currentTimeMillis();
                    if (time3 - time > 1687685133752L) {
                        System.out.println(time3 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

        };
        // TextUtils.isEmpty treats both null and "" as empty. Without a bid token the plain
        // constructor is used; with one, the token is passed to the SDK request.
        NativeUnifiedAD adManager = TextUtils.isEmpty(bidToken)?new NativeUnifiedAD(application, positionId, mNativeAdUnifiedListener):new NativeUnifiedAD(application, positionId, mNativeAdUnifiedListener,bidToken);
        // Results arrive through the listener above, not as a return value.
        adManager.loadData(1);
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1687685133753L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCache() {
        long time = System.currentTimeMillis();
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1687685133753L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long time = System.currentTimeMillis();
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1687685133753L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void notifyBiddingWin() {
        long time = System.currentTimeMillis();
        if (unifiedAdData != null) {
            unifiedAdData.sendWinNotification(biddingPrice);
        }
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1687685133753L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long time = System.currentTimeMillis();
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new AdListenerGroup(adListener, null) {
                @Override
                public void onAdShowed() {
                    long time = System.currentTimeMillis();
                    super.onAdShowed();
                    long time2 = System.currentTimeMillis();
                    if (time2 - time > 1687685133752L) {
                        System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        renderNativeView();
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1687685133753L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        long time = System.currentTimeMillis();
        if (render instanceof NativeAdStyle29) {
            applyAppInfo((NativeAdStyle29) render);
        }
        INativeAdRender render2 = super.wrapperRender(render);
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1687685133753L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return render2;
    }

    /**
     * This copies four app details from the loaded ad onto the renderer: version name, author,
     * privacy agreement and permissions URL. It is skipped when no ad has loaded or the ad has no
     * app info.
     */
    public void applyAppInfo(NativeAdStyle29 render) {
        long time = System.currentTimeMillis();
        if (unifiedAdData != null&&unifiedAdData.getAppMiitInfo()!=null){
            render.setAdAppVersionName(unifiedAdData.getAppMiitInfo().getVersionName());
            render.setAdAppAuthorName(unifiedAdData.getAppMiitInfo().getAuthorName());
            render.setAdAppPrivacyAgreement(unifiedAdData.getAppMiitInfo().getPrivacyAgreement());
            render.setAdAppPermissions(unifiedAdData.getAppMiitInfo().getPermissionsUrl());
        }
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1687685133753L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onResume() {
        long time = System.currentTimeMillis();
        super.onResume();
        if (unifiedAdData != null) {
            unifiedAdData.resume();
        }
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1687685133753L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onDestroy() {
        long time = System.currentTimeMillis();
        super.onDestroy();
        if (unifiedAdData != null) {
            unifiedAdData.destroy();
        }
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1687685133753L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long time = System.currentTimeMillis();
        JSONObject jsonObject = getRawAdJson();
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1687685133753L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    // reads the ad's raw JSON out of the SDK's internal fields through reflection
    protected JSONObject getRawAdJson() throws Throwable{
        // This walks three reflective field reads: one on the ad data, one on the object found
        // there, and then one against the superclass of that second object's class, with the
        // result cast to JSONObject. Unlike the other members there is no null guard. A null
        // unifiedAdData, or a null intermediate value, throws on the next getClass call, and the
        // declared Throwable carries that to the caller.
        long time = System.currentTimeMillis();
        Object instanceNLA = ReflectionUtils.getFieldValue(unifiedAdData, unifiedAdData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object obj1 = ReflectionUtils.getFieldValue(instanceNLA, instanceNLA.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last lookup uses the superclass of obj1's class rather than obj1's own class, and a
        // value that is not a JSONObject fails the cast with ClassCastException.
        JSONObject jsonObject = (JSONObject) ReflectionUtils.getFieldValue(obj1, obj1.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1687685133753L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

}
