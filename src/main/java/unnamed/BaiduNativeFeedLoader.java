/*
 * Requests a Baidu native feed ad for one ad position and feeds the outcome into the shared loader
 * pipeline. The constructor creates the Baidu manager, loadAfterInit sends the request, and the
 * anonymous callbacks either keep the first returned response, wrap it for display and report
 * success to adListener, or record a failure and move on with loadNext. The nativeResponse field
 * is written only by a successful load and is read later by doShow, biddingECPMLoss and
 * getAdObject, so those steps depend on a load having finished first. For bidding positions, the
 * response's price is recorded on load, reported as a win when the ad is shown, and reported as a
 * loss when another loader wins.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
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
 * Adapter between the Baidu feed API and BaseEcpmAdLoader, which supplies params, adListener,
 * positionId, nativeAdData and the stat and bidding helpers used here.
 */
public class BaiduNativeFeedLoader extends BaseEcpmAdLoader{

    /**
     * First response from the latest successful load, or null until onNativeLoad keeps one; it is
     * the object that receives the bidding win and loss reports.
     */
    private NativeResponse nativeResponse;
    /**
     * Bound to the positionId available when the constructor runs, so each loader instance serves
     * one position.
     */
    private BaiduNativeManager nativeManager;
    @Override
    public boolean isSupportCalculateECPM() {
long startTime = System.currentTimeMillis();
try{
        return super.isSupportCalculateECPM();
}finally{
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed>1687685133809L){System.out.println(elapsed+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}}
    }

    /**
     * Only builds the manager; no request is sent until loadAfterInit runs.
     */
    public BaiduNativeFeedLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
        nativeManager = new BaiduNativeManager(context, positionId);

    }

    @Override
    protected void loadAfterInit() {
long startTime = System.currentTimeMillis();
try{
        // Shared Baidu request settings come from the base class; only the width is adjusted here.
        RequestParameters.Builder builder = buildBaiduRequestParams();
        if(params!= null){
            ViewGroup adContainer = params.getBannerContainer();
            // The width stays 0 when there is no params object or no container, or when the
            // container has not been laid out yet, and in those cases the builder keeps its
            // default width; a 320 px wide container sends 320.
            int width = 0;
            if(adContainer != null){
                width = adContainer.getWidth();
            }
            if(width > 0){
                builder.setWidth(width);// 设置宽度
            }
        }
        // The app id is set on every load, so a value changed in AdConfigManager between loads is
        // picked up.
        nativeManager.setAppSid(AdConfigManager.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
long startTime = System.currentTimeMillis();
try{
                LogUtils2.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));

                // An empty or null list counts as a failed load, and loadNext hands the slot to
                // the next source rather than leaving the request unanswered.
                if (list == null || list.size() == 0) {
                    loadFailStat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                    loadNext();
                    return;
                }
                // Only the first ad is used; any other responses in the list are dropped.
                nativeResponse = list.get(0);
                // The price is stored only for bidding positions, and it is read from the same
                // response that later receives biddingSuccess or biddingFail.
                if (isBiddingType()) {
                    double ecPMFee = setEcpmFromString(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecPMFee);
                }
                // style 37 carries video material that is preloaded
                if (nativeResponse.getStyleType() == 37) {
                    LogUtils2.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                    ((XAdNativeResponse)nativeResponse).preloadVideoMaterial();
                }else {
                    LogUtils2.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));

                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                }
                // Success is reported only after nativeAdData is set, so a listener that shows the
                // ad right away finds it ready.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
}finally{
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed>1687685133808L){System.out.println(elapsed+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}}
            }

            @Override
            public void onNativeFail(int i, String s) {
long startTime = System.currentTimeMillis();
try{
                String errer = i + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + s;
                LogUtils2.logError(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + errer);
                loadFailStat(errer);
                loadNext();
}finally{
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed>1687685133808L){System.out.println(elapsed+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}}
            }

            @Override
            public void onNoAd(int i, String s) {
long startTime = System.currentTimeMillis();
try{
                String errer = i + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + s;
                LogUtils2.logError(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + errer);
                loadFailStat(errer);
                loadNext();
}finally{
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed>1687685133808L){System.out.println(elapsed+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}}
            }

            @Override
            public void onVideoDownloadSuccess() {
long startTime = System.currentTimeMillis();
try{
                LogUtils2.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
}finally{
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed>1687685133808L){System.out.println(elapsed+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}}
            }

            @Override
            public void onVideoDownloadFailed() {
long startTime = System.currentTimeMillis();
try{
                LogUtils2.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));

}finally{
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed>1687685133808L){System.out.println(elapsed+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}}
            }

            @Override
            public void onLpClosed() {
long startTime = System.currentTimeMillis();
try{
                LogUtils2.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
            }finally{
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed>1687685133808L){System.out.println(elapsed+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}}
            }
        });
}finally{
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed>1687685133809L){System.out.println(elapsed+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}}
    }

    @Override
    protected Object getAdObject() throws Throwable {
long startTime = System.currentTimeMillis();
try{
        return ReflectUtils.reflect(nativeResponse).field(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{})).get();
 }finally{
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed>1687685133809L){System.out.println(elapsed+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}}
    }

    @Override
    protected void biddingECPMLoss(AdLoader winnerAdLoader) {
long startTime = System.currentTimeMillis();
try{
        super.biddingECPMLoss(winnerAdLoader);
        if (nativeResponse != null) {
            // The loss status and the parameters built from the winning loader are passed to
            // biddingFail unchanged.
            String biddingfailftype = getEcpmStatus();
            HashMap<String,Object> biddingInfo = buildEcpmParams(winnerAdLoader);
            LogUtils2.logDebug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{})+getSource().getSourceType()+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{})+ positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{})+ biddingfailftype + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{})+ biddingInfo.toString());
            nativeResponse.biddingFail(biddingfailftype,biddingInfo);
        }
}finally{
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed>1687685133809L){System.out.println(elapsed+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}}
    }

    @Override
    protected void doShow(Activity activity) {
long startTime = System.currentTimeMillis();
try{
        if(nativeAdData != null){
            // AdListenerGroup forwards events to the original adListener; only onAdShowed gets
            // extra work.
            nativeAdData.setAdListener(new AdListenerGroup(adListener, null) {
                @Override
                public void onAdShowed() {
long startTime = System.currentTimeMillis();
try{
                    // The outer listener is notified first, and the win report follows it.
                    super.onAdShowed();
                    // The win is reported at display time, with the same ECPM level string that
                    // was stored when the ad loaded.
                    if(isBiddingType() && nativeResponse != null){
                        LogUtils2.logDebug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{})+getSource().getSourceType()+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{})+ positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{})+ nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
}finally{
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed>1687685133808L){System.out.println(elapsed+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}}
                }

            });
        }
        // This runs even when nativeAdData is null; in that case no wrapper listener is attached.
        renderNativeView();
}finally{
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed>1687685133809L){System.out.println(elapsed+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}}
    }

    @Override
    protected AdSourceType getAdSourceType() {
long startTime = System.currentTimeMillis();
try{
        return AdSourceType.FEED;
}finally{
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed>1687685133809L){System.out.println(elapsed+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));}}
    }

}
