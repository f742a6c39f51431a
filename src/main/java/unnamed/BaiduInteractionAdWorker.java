/*
 * Loads one Baidu feed ad through BaiduNativeManager and presents it as an interaction ad within
 * the BaseEcpmAdLoader flow. loadAfterInit sends the request. On success, the first NativeResponse
 * is kept, its ECPM level becomes the current price for bidding sources, it is wrapped in a
 * BaiduNativeAd stored in nativeAdData, and adListener is told the ad loaded. Each failure
 * callback records a fail stat and calls loadNext so the next source can try. nativeResponse is
 * shared state: getAdObject, biddingECPMLoss and the show callback set up in doShow all rely on an
 * earlier successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduInteractionAdWorker extends BaseEcpmAdLoader {
    /**
     * Built in the constructor from positionId, which the super constructor must already have set.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * First ad of the last successful load. It stays null until onNativeLoad fills it, and a
     * failed load leaves it unchanged.
     */
    private NativeResponse nativeResponse;

    public BaiduInteractionAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                                    IAdListener adListener, AdWorkerParams adWorkerParams, String preClassName) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, preClassName);

        // Must follow super(), because context and positionId are assigned there and this final
        // field needs them.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {
        long vipStartTime = System.currentTimeMillis();
        // Request parameters come from the base class builder; build1 and build refer to the same
        // object.
        RequestParameters build1 = buildBaiduRequestParams().build();
        RequestParameters build = build1;
        // The app sid is read from AdConfigManager before every request, so a changed sid takes
        // effect on the next load.
        nativeManager.setAppSid(com.telmeno.core.adcore.core.AdConfigManager.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(build, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long vipStartTime = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure. It is recorded, control passes to the
                // next source, and nativeResponse and nativeAdData keep their earlier values.
                if (list == null || list.size() == 0) {
                    loadFailStat( com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long vipEndTime = System.currentTimeMillis();
                    long vipTransactTime = vipEndTime - vipStartTime;
                    if (vipTransactTime > 1687685133803L) {
                        System.out.println(vipTransactTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Only the first response is used; any further responses in the list are ignored.
                nativeResponse = list.get(0);
                // For bidding sources the price is parsed from the response's ECPM level string by
                // setEcpmFromString. It is stored as this source's current price before onAdLoaded
                // fires, so code reacting to the load already sees it.
                if (isBiddingType()) {
                    double ecpm = setEcpmFromString(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }

                // The wrapper first gets the plain adListener; doShow later replaces it with a
                // listener group that also reports bidding wins.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                // A null adListener is allowed: the ad is still stored, but no one is notified of
                // the load.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long vipEndTime = System.currentTimeMillis();
                long vipTransactTime = vipEndTime - vipStartTime;
                if (vipTransactTime > 1687685133803L) {
                    System.out.println(vipTransactTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int code, String message) {
                long vipStartTime = System.currentTimeMillis();
                // The error text is the numeric code and the message joined by a fixed decoded
                // string. The same text is logged and passed to loadFailStat.
                String error = code + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtils2.logError(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                loadNext();
                long vipEndTime = System.currentTimeMillis();
                long vipTransactTime = vipEndTime - vipStartTime;
                if (vipTransactTime > 1687685133803L) {
                    System.out.println(vipTransactTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int code, String message) {
                // No fill is handled exactly like onNativeFail: log, record the failure, then move
                // on to the next source.
                long vipStartTime = System.currentTimeMillis();
                String error = code + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtils2.logError(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                loadNext();
                long vipEndTime = System.currentTimeMillis();
                long vipTransactTime = vipEndTime - vipStartTime;
                if (vipTransactTime > 1687685133803L) {
                    System.out.println(vipTransactTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                // Video cache success is only logged; it does not change load state or call any
                // listener.
                long vipStartTime = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                long vipEndTime = System.currentTimeMillis();
                long vipTransactTime = vipEndTime - vipStartTime;
                if (vipTransactTime > 1687685133803L) {
                    System.out.println(vipTransactTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                // Video cache failure is only logged; it does not call loadFailStat or loadNext,
                // so the ad already reported as loaded stays in place.
                long vipStartTime = System.currentTimeMillis();
                LogUtils2.logError(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                long vipEndTime = System.currentTimeMillis();
                long vipTransactTime = vipEndTime - vipStartTime;
                if (vipTransactTime > 1687685133803L) {
                    System.out.println(vipTransactTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                // Nothing happens when the landing page closes.
                long vipStartTime = System.currentTimeMillis();
                long vipEndTime = System.currentTimeMillis();
                long vipTransactTime = vipEndTime - vipStartTime;
                if (vipTransactTime > 1687685133803L) {
                    System.out.println(vipTransactTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long vipEndTime = System.currentTimeMillis();
        long vipTransactTime = vipEndTime - vipStartTime;
        if (vipTransactTime > 1687685133803L) {
            System.out.println(vipTransactTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdObject() throws Throwable {
        long vipStartTime = System.currentTimeMillis();
        // Returns an internal field of the stored response, not the response itself. The field
        // name is a decoded string, and any reflection failure reaches the caller through the
        // throws Throwable clause.
        Object object = nativeResponse;
        ReflectUtils reflectUtils = ReflectUtils.reflect(object);
        Object object1 = reflectUtils.field(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long vipEndTime = System.currentTimeMillis();
        long vipTransactTime = vipEndTime - vipStartTime;
        if (vipTransactTime > 1687685133803L) {
            System.out.println(vipTransactTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object1;
    }


    @Override
    protected void biddingECPMLoss(AdLoader lossAd) {
        long vipStartTime = System.currentTimeMillis();
        // super runs first, so the base class handles the loss even when nothing was loaded.
        super.biddingECPMLoss(lossAd);
        // The Baidu loss report is sent only when a response exists. It uses the status from
        // getEcpmStatus and the parameters buildEcpmParams builds from the winning loader.
        if (nativeResponse != null) {
            String ecpmString = getEcpmStatus();
            HashMap<String,Object> map = buildEcpmParams(lossAd);
            LogUtils2.logDebug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    getSource().getSourceType() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    ecpmString + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());

            nativeResponse.biddingFail(ecpmString, map);
        }
        long vipEndTime = System.currentTimeMillis();
        long vipTransactTime = vipEndTime - vipStartTime;
        if (vipTransactTime > 1687685133803L) {
            System.out.println(vipTransactTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected void doShow(Activity activity) {
        long vipStartTime = System.currentTimeMillis();
        //设置监听
        if (nativeAdData != null) {
            // The replacement listener forwards events to adListener through AdListenerGroup and
            // adds a bidding-win report when the ad is shown.
            nativeAdData.setAdListener(new AdListenerGroup(adListener, null) {
                @Override
                public void onAdShowed() {
                    long vipStartTime = System.currentTimeMillis();
                    // super runs first, so adListener hears about the show before the win is
                    // reported to Baidu.
                    super.onAdShowed();
                    // A win is reported only for bidding sources with a loaded response, and the
                    // response's own ECPM level is passed back as the winning price.
                    if (isBiddingType() && nativeResponse != null) {
                        LogUtils2.logDebug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                getSource().getSourceType() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long vipEndTime = System.currentTimeMillis();
                    long vipTransactTime = vipEndTime - vipStartTime;
                    if (vipTransactTime > 1687685133803L) {
                        System.out.println(vipTransactTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        // Rendering runs even when nativeAdData is null; in that case no listener was replaced and
        // no win report will be sent.
        renderNativeInteraction(activity);
        long vipEndTime = System.currentTimeMillis();
        long vipTransactTime = vipEndTime - vipStartTime;
        if (vipTransactTime > 1687685133803L) {
            System.out.println(vipTransactTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long vipStartTime = System.currentTimeMillis();
        // The type is fixed, so this worker always reports itself as an interaction source,
        // whatever ad was loaded.
        AdSourceType resultgetAdSourceType = AdSourceType.INTERACTION;
        long vipEndTime = System.currentTimeMillis();
        long vipTransactTime = vipEndTime - vipStartTime;
        if (vipTransactTime > 1687685133803L) {
            System.out.println(vipTransactTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultgetAdSourceType;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long vipStartTime = System.currentTimeMillis();
        // Defers unchanged to the base class's answer.
        boolean result = super.isSupportCalculateECPM();
        long vipEndTime = System.currentTimeMillis();
        long vipTransactTime = vipEndTime - vipStartTime;
        if (vipTransactTime > 1687685133803L) {
            System.out.println(vipTransactTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
