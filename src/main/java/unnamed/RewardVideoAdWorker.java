/*
 * Wraps a Baidu RewardVideoAd in the ECPM-aware loader base class. loadAfterInit creates the SDK
 * ad with an anonymous listener, configures it and starts the load, and that listener turns each
 * SDK callback into the matching IAdListener call. A completed video download reports the ad as
 * loaded, and either failure callback records a failure stat and then calls loadNext. The
 * rewardVideoAd field is shared by every method and is assigned only in loadAfterInit, so showing
 * and reflective access depend on loading having run first. Bidding outcomes go back to the SDK: a
 * win is reported when the ad shows, and a loss through biddingECPMLoss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

public class RewardVideoAdWorker extends BaseEcpmAdLoader {

    /**
     * Null until loadAfterInit runs; doShow and getAdObject use it without a null check, so they
     * must only be called after a load has been started.
     */
    private RewardVideoAd rewardVideoAd;
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean result = super.isSupportCalculateECPM();
        long finishTime = System.currentTimeMillis();
        long costTime = finishTime - startTime;
        if (costTime > 1687685133807L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    /**
     * Every argument goes straight to BaseEcpmAdLoader; no SDK object exists yet, and it is
     * created only in loadAfterInit.
     */
    public RewardVideoAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adType) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, adType);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        
        // The listener reads the rewardVideoAd field, not a local, so its callbacks rely on this
        // assignment having completed; load() is only called further down, after the field is set.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                long startTime = System.currentTimeMillis();
                
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Every forward to adListener is guarded, so a worker built without a listener
                // still runs the logging and bidding steps.
                if (adListener != null) {
                    adListener.onAdShowed();
                }

                if (rewardVideoAd != null) {
                    // 竞价成功：上报竞胜价格
                    LogUtils2.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVideoAd.getECPMLevel());
                    // The win is reported with the same ECPM level that was logged, and only once
                    // the ad actually displays, not when it finishes loading.
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                
                long finishTime = System.currentTimeMillis();
                long costTime = finishTime - startTime;
                if (costTime > 1687685133807L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                
                long finishTime = System.currentTimeMillis();
                long costTime = finishTime - startTime;
                if (costTime > 1687685133807L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose(float v) {
                long startTime = System.currentTimeMillis();
                
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                
                long finishTime = System.currentTimeMillis();
                long costTime = finishTime - startTime;
                if (costTime > 1687685133807L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String s) {
                long startTime = System.currentTimeMillis();

                LogUtils2.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The SDK's message is recorded as the failure reason before loadNext is called;
                // adListener gets no onAdLoaded from this path.
                loadFailStat(s);
                loadNext();

                long finishTime = System.currentTimeMillis();
                long costTime = finishTime - startTime;
                if (costTime > 1687685133807L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 竞价类型时记录当前广告源的ecpm价格
                if (isBiddingType()) {
                    // The SDK's string ECPM level is converted to a double and stored as the
                    // current source price before onAdLoaded fires, so a listener reacting to the
                    // load can already see the price.
                    double price = setEcpmFromString(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                if (adListener != null) {
                    // Readiness is reported here, after the video download, rather than in the
                    // SDK's onAdLoaded callback, which only logs.
                    adListener.onAdLoaded();
                }
                
                long finishTime = System.currentTimeMillis();
                long costTime = finishTime - startTime;
                if (costTime > 1687685133807L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                
                LogUtils2.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Same failure path as onAdFailed, with a fixed reason in place of an SDK message,
                // so both kinds of failure end in loadNext.
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                
                long finishTime = System.currentTimeMillis();
                long costTime = finishTime - startTime;
                if (costTime > 1687685133807L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void playCompletion() {
                long startTime = System.currentTimeMillis();
                
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                
                long finishTime = System.currentTimeMillis();
                long costTime = finishTime - startTime;
                if (costTime > 1687685133807L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                
                // Only logs; a load without the downloaded video is not reported to adListener as
                // loaded.
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                
                long finishTime = System.currentTimeMillis();
                long costTime = finishTime - startTime;
                if (costTime > 1687685133807L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdSkip(float v) {
                long startTime = System.currentTimeMillis();
                
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                
                long finishTime = System.currentTimeMillis();
                long costTime = finishTime - startTime;
                if (costTime > 1687685133807L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            // 激励视频验证回调
            @Override
            public void onRewardVerify(boolean rewardVerify) {
                long startTime = System.currentTimeMillis();
                
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVerify);
                if (adListener != null) {
                    // onRewardFinish is sent for every verification result; only then does the
                    // flag choose between success and failure.
                    adListener.onRewardFinish();
                    if(rewardVerify){
                        LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        adListener.onStimulateSuccess();
                    }else {
                        ((IAdListener2) adListener).onStimulateFail(new ErrorInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }
                
                long finishTime = System.currentTimeMillis();
                long costTime = finishTime - startTime;
                if (costTime > 1687685133807L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        // The app sid comes from the global AdConfigManager singleton, shared by all workers.
        rewardVideoAd.setAppSid(AdConfigManager.getInstance().getAppSid());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // 设置激励回调的用户id与扩展信息
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        // The user id and the extra data both come from base class helpers, with true passed to
        // the extra data builder.
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));

        // 设置请求参数并发起加载
        rewardVideoAd.setRequestParameters(buildBaiduRequestParams().build());
        // Every setter above runs before load(), which is the last call on the SDK object in this
        // method.
        rewardVideoAd.load();
        
        long finishTime = System.currentTimeMillis();
        long costTime = finishTime - startTime;
        if (costTime > 1687685133807L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        
        // The base class handling always runs first; the SDK is told about the loss only if an ad
        // object was created, so a worker that never loaded does no SDK call.
        super.biddingECPMLoss(adLoader);
        if (rewardVideoAd != null){
            String status = getEcpmStatus();
            // The parameters are built from the loader that won, and the status from the base
            // class, then both are sent together to biddingFail.
            HashMap ecpmParams = buildEcpmParams(adLoader);
            LogUtils2.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + status + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmParams.toString());
            rewardVideoAd.biddingFail(status, ecpmParams);
        }
        
        long finishTime = System.currentTimeMillis();
        long costTime = finishTime - startTime;
        if (costTime > 1687685133807L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        
        // 通过反射取出百度广告内部持有的对象
        ReflectUtils reflect = ReflectUtils.reflect(rewardVideoAd);
        // Two reflective steps: a field is read from the SDK wrapper, then a field of that inner
        // object is read and returned; any failed lookup propagates to the caller through the
        // declared throws Throwable.
        Object innerAd = reflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object adObject = ReflectUtils.reflect(innerAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        
        long finishTime = System.currentTimeMillis();
        long costTime = finishTime - startTime;
        if (costTime > 1687685133807L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adObject;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        
        // The type is fixed; this worker always reports itself as a reward video source.
        AdSourceType result = AdSourceType.REWARD_VIDEO;
        
        long finishTime = System.currentTimeMillis();
        long costTime = finishTime - startTime;
        if (costTime > 1687685133807L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        
        // Always true, since every ad this worker loads is a video.
        boolean result = true;
        
        long finishTime = System.currentTimeMillis();
        long costTime = finishTime - startTime;
        if (costTime > 1687685133807L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        
        // The activity argument is not used; the SDK ad shows itself, and this relies on
        // loadAfterInit having set the field.
        rewardVideoAd.show();
        
        long finishTime = System.currentTimeMillis();
        long costTime = finishTime - startTime;
        if (costTime > 1687685133807L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
