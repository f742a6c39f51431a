/*
 * Loads one Baidu feed ad for a configured ad position, wraps it for display, and reports the
 * result of price bidding back to Baidu. The constructor builds a BaiduNativeManager for the
 * position. loadAfterInit sends the request, and its listener either caches the first response in
 * nativeResponse and nativeAdData and notifies adListener, or records a failure and moves on with
 * loadNext. doShow installs a listener that reports a bidding win when the ad is shown, then
 * renders the view. biddingECPMLoss reports a loss. getAdObject and both bidding reports read
 * nativeResponse, so they only have effect after a load has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * 百度包装类，当前只支持feed信息流广告
 */
public class BaiduNativeAdWorker extends BaseEcpmAdLoader {


    /**
     * 缓存加载获得的广告对象
     */
    private NativeResponse nativeResponse;

    /**
     * Created once in the constructor and reused by every loadAfterInit call on this worker.
     */
    private BaiduNativeManager nativeManager;

    public BaiduNativeAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem position, IAdListener adListener,
                               AdWorkerParams params, String sceneAdId) {
        super(ctx, adSource, position, adListener, params, sceneAdId);
        // positionId is an inherited field read after super(...) has run, so the manager is bound
        // to whatever position the base class holds at that point.
        nativeManager = new BaiduNativeManager(ctx, positionId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returns the superclass answer unchanged; the timing around it only prints when the
        // elapsed milliseconds exceed the fixed threshold.
        long startTime = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if(costTime > 1687685133801L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // The request parameters come from the inherited builder, and the app sid is set on the
        // manager before loadFeedAd so this request carries it.
        RequestParameters requestParameters = buildBaiduRequestParams().build();
        nativeManager.setAppSid(AdConfigManager.getInstance().getAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime2 = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is handled like a failed load: the failure is recorded,
                // then loadNext hands over to the next ad source.
                if(list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    //加载下一个广告信息
                    loadNext();
                } else {
                    // Only the first response is kept; any further responses in the list are
                    // dropped.
                    nativeResponse = list.get(0);
                    //如果是比价广告，需要设置一下价格
                    if(isBiddingType()) {
                        // Baidu gives the ECPM level as a string; setEcpmFromString turns it into
                        // a double, which is stored as the current source price so bidding can
                        // compare sources. This only runs for bidding-type positions.
                        double ecpm = setEcpmFromString(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(ecpm);
                    }
                    // Style type 37 takes the small-video branch, which also casts the response to
                    // XAdNativeResponse to preload its video material. Both branches build the
                    // same BaiduNativeAd wrapper.
                    if(nativeResponse.getStyleType() == 37) {
                        //小视频广告
                        LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                        ((XAdNativeResponse)nativeResponse).preloadVideoMaterial();
                    } else {
                        LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                    }
                    
                    // adListener may be null; the response and wrapper stay cached either way, so
                    // a later show can still use them.
                    if(adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
                long endTime = System.currentTimeMillis();
                long costTime = endTime - startTime2;
                if(costTime > 1687685133800L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                long startTime1 = System.currentTimeMillis();
                // The error text joins the numeric code and Baidu's message; the same string is
                // logged and passed to loadFailStat.
                String errorMsg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                LogUtils2.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                // Both onNativeFail and onNoAd record the failure and then call loadNext, so an
                // error and a lack of fill take the same fallback path.
                loadFailStat(errorMsg);
                loadNext();
                long endTime = System.currentTimeMillis();
                long costTime = endTime - startTime1;
                if(costTime > 1687685133800L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                long startTime1 = System.currentTimeMillis();
                String errorMsg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                LogUtils2.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
                long endTime = System.currentTimeMillis();
                long costTime = endTime - startTime1;
                if(costTime > 1687685133800L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
     // The video download callbacks and onLpClosed only log; they change no state and do not
     // notify adListener.
     long startTime1 = System.currentTimeMillis();
     LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
     long endTime = System.currentTimeMillis();
     long costTime = endTime - startTime1;
     if(costTime > 1687685133800L) {
      System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
     }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime1 = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long costTime = endTime - startTime1;
                if(costTime > 1687685133800L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime1 = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long costTime = endTime - startTime1;
                if(costTime > 1687685133800L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if(costTime > 1687685133800L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告数据对象
     */
    @Override
    protected Object getAdObject() throws Throwable{
        long startTime = System.currentTimeMillis();
        // Reads a field of the cached response by reflection and returns its value as the raw ad
        // object. It depends on a successful load having set nativeResponse, and any reflection
        // failure leaves the method as the declared Throwable.
        Object obj = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if(costTime > 1687685133800L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Always reports FEED, since this worker only requests feed ads.
        AdSourceType obj = AdSourceType.FEED;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if(costTime > 1687685133800L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winBiddingWorker) {
        long startTime = System.currentTimeMillis();
        // The superclass handling runs first. Baidu is told of the loss only when a response is
        // cached, with the reason from getEcpmStatus and parameters built from the winning worker.
        super.biddingECPMLoss(winBiddingWorker);
        if(nativeResponse != null ) {
            String reason = getEcpmStatus();
            HashMap params = buildEcpmParams(winBiddingWorker);
            LogUtils2.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString());
            nativeResponse.biddingFail(reason, params);
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if(costTime > 1687685133800L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if(nativeAdData != null) {
            // The wrapper's listener is replaced by a group around the original adListener.
            // super.onAdShowed still forwards the show event, and for bidding positions the show
            // also reports a win at the same ECPM level that set this source's price.
            nativeAdData.setAdListener(new AdListenerGroup(adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();
                    super.onAdShowed();
                    if(BaiduNativeAdWorker.this.isBiddingType()) {
                        if(nativeResponse != null ) {
                            LogUtils2.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduNativeAdWorker.this.getSource().getSourceType()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                    long endTime = System.currentTimeMillis();
                    long costTime = endTime - startTime;
                    if(costTime > 1687685133800L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // adStyle is set to 2 before renderNativeView. Rendering is attempted even when
        // nativeAdData is null, in which case no listener has been installed.
        adStyle = 2;
        renderNativeView();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if(costTime > 1687685133801L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
