/*
 * Adapts a Baidu full-screen video ad to the eCPM-aware loader base, so that it can be loaded, bid
 * on, shown and reported like any other ad source. loadAfterInit creates the SDK ad with a
 * listener that forwards each SDK callback to adListener. The same listener records the bidding
 * price before it announces a load, and it calls loadFailStat and loadNext when a load fails.
 * doShow, getAdObject and biddingECPMLoss all work on the single fullScreenVideoAd instance that
 * loadAfterInit creates. Bidding results go back to the SDK in two places: a win is reported in
 * onAdShow and a loss in biddingECPMLoss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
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

 /**
  * Every method here follows the same timing pattern: it reads currentTimeMillis at entry and at
  * exit and prints the difference only when it exceeds a fixed threshold. The timing never changes
  * a return value, a callback or the order of calls.
  */
 public class FullVideoAd extends BaseEcpmAdLoader {

    /**
     * Stays null until loadAfterInit runs, and each later call of that method replaces it.
     * onAdShow and biddingECPMLoss check it for null, but doShow and getAdObject dereference it
     * directly, so both must run only after a load.
     */
    private FullScreenVideoAd fullScreenVideoAd;

    /**
     * Keeps whatever the base class decides and adds only the timing wrapper.
     */
    @Override
    public boolean isSupportCalculateECPM() {
         long startTime_General_MINUTE_LEVEL = System.currentTimeMillis();
         boolean supportCalculateECPM = super.isSupportCalculateECPM();

         long endTime_General_MINUTE_LEVEL = System.currentTimeMillis();
         long totalTime_General_MINUTE_LEVEL = endTime_General_MINUTE_LEVEL - startTime_General_MINUTE_LEVEL;
         if (totalTime_General_MINUTE_LEVEL > 1687685133802L) {
             System.out.println(totalTime_General_MINUTE_LEVEL + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return supportCalculateECPM;
    }

    /**
     * Passes every argument straight to the base loader and keeps no extra state of its own.
     */
    public FullVideoAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    /**
     * Builds a new SDK ad and starts its load; the outcome arrives later and asynchronously
     * through the listener, not through a return value.
     */
    @Override
    protected void loadAfterInit() {

        long startTime_General_MINUTE_LEVEL = System.currentTimeMillis();

        // The anonymous listener reads the fullScreenVideoAd field when each callback fires, so it
        // always sees the instance assigned here.
        fullScreenVideoAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdShow() {

                long startTime_General_MINUTE_LEVEL = System.currentTimeMillis();

                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // The bidding win is reported only when the ad is actually displayed, and it
                // passes the SDK's own eCPM level string back to the SDK.
                if (fullScreenVideoAd != null) {
                    LogUtils2.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + fullScreenVideoAd.getECPMLevel());
                    fullScreenVideoAd.biddingSuccess(fullScreenVideoAd.getECPMLevel());
                }

                long endTime_General_MILLI_SECOND_LEVEL = System.currentTimeMillis();

                long totalTime_General_MILLI_SECOND_LEVEL = endTime_General_MILLI_SECOND_LEVEL - startTime_General_MINUTE_LEVEL;
                if (totalTime_General_MILLI_SECOND_LEVEL > 1687685133802L) {
                    System.out.println(totalTime_General_MILLI_SECOND_LEVEL + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            @Override
            public void onAdClick() {

                long startTime_AutoMerged = System.currentTimeMillis();

                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }

                long endTime_AutoMerged = System.currentTimeMillis();

                long totalTime_AutoMerged = endTime_AutoMerged - startTime_AutoMerged;
                if (totalTime_AutoMerged > 1687685133802L) {
                    System.out.println(totalTime_AutoMerged + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose(float v) {

                long startTime_General_MINUTE_LEVEL = System.currentTimeMillis();

                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }

                long endTime_General_BIG_LEVEL = System.currentTimeMillis();

                long totalTime_General_BIG_LEVEL = endTime_General_BIG_LEVEL - startTime_General_MINUTE_LEVEL;
                if (totalTime_General_BIG_LEVEL > 1687685133802L) {
                    System.out.println(totalTime_General_BIG_LEVEL + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {

                long startTime_General_MINUTE_LEVEL = System.currentTimeMillis();

                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Only bidding sources parse the eCPM string with setEcpmFromString and store it
                // as the current price. This happens before onAdLoaded, so code that reacts to the
                // load already sees the price.
                if (isBiddingType()) {
                    double ecpm = setEcpmFromString(fullScreenVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }

                // The load is announced when the video download succeeds, not in the SDK's
                // onAdLoaded, so callers learn of the ad only once its video is available.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long endTime_General_MILLI_SECOND_LEVEL = System.currentTimeMillis();

                long totalTime_General_MILLI_SECOND_LEVEL = endTime_General_MILLI_SECOND_LEVEL - startTime_General_MINUTE_LEVEL;
                if (totalTime_General_MILLI_SECOND_LEVEL > 1687685133802L) {
                    System.out.println(totalTime_General_MILLI_SECOND_LEVEL + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {

                long startTime_General_MINUTE_LEVEL = System.currentTimeMillis();

                LogUtils2.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // A failed video download records a failure statistic and then calls loadNext, the
                // same path that onAdFailed takes.
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();

                long endTime_AutoMerged = System.currentTimeMillis();

                long totalTime_AutoMerged = endTime_AutoMerged - startTime_General_MINUTE_LEVEL;
                if (totalTime_AutoMerged > 1687685133802L) {
                    System.out.println(totalTime_AutoMerged + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Completed playback is forwarded as onVideoFinish. Skips and closes go through their
            // own callbacks, so a listener may get both a finish and a close for one view.
            @Override
            public void playCompletion() {

                long startTime_General_MINUTE_LEVEL = System.currentTimeMillis();

                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }

                long endTime_AutoMerged = System.currentTimeMillis();

                long totalTime_AutoMerged = endTime_AutoMerged - startTime_General_MINUTE_LEVEL;
                if (totalTime_AutoMerged > 1687685133802L) {
                    System.out.println(totalTime_AutoMerged + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdSkip(float v) {

                long startTime_AutoMerged = System.currentTimeMillis();

                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }

                long endTime_AutoMerged = System.currentTimeMillis();

                long totalTime_AutoMerged = endTime_AutoMerged - startTime_AutoMerged;
                if (totalTime_AutoMerged > 1687685133802L) {
                    System.out.println(totalTime_AutoMerged + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The SDK's failure message s is logged and also passed as the reason to loadFailStat
            // before loadNext runs.
            @Override
            public void onAdFailed(String s) {

                long startTime_General_MINUTE_LEVEL = System.currentTimeMillis();

                LogUtils2.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadFailStat(s);
                loadNext();

                long endTime_AutoMerged = System.currentTimeMillis();

                long totalTime_AutoMerged = endTime_AutoMerged - startTime_General_MINUTE_LEVEL;
                if (totalTime_AutoMerged > 1687685133802L) {
                    System.out.println(totalTime_AutoMerged + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The SDK's own load callback only logs; readiness is signalled from
            // onVideoDownloadSuccess instead.
            @Override
            public void onAdLoaded() {

                long startTime_General_MINUTE_LEVEL = System.currentTimeMillis();

                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long endTime_AutoMerged = System.currentTimeMillis();

                long totalTime_AutoMerged = endTime_AutoMerged - startTime_General_MINUTE_LEVEL;
                if (totalTime_AutoMerged > 1687685133802L) {
                    System.out.println(totalTime_AutoMerged + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        },false);

        // The request parameters and the app SID must be set on the SDK ad before load() is
        // called, so that they apply to this request.
        fullScreenVideoAd.setRequestParameters(buildBaiduRequestParams().build());

        fullScreenVideoAd.setAppSid(AdConfigManager.getInstance().getAppSid());
        fullScreenVideoAd.load();


        long endTime_Loading_In_Thread = System.currentTimeMillis();

        long totalTime_Loading_In_Thread = endTime_Loading_In_Thread - startTime_General_MINUTE_LEVEL;
        if (totalTime_Loading_In_Thread > 1687685133802L) {
            System.out.println(totalTime_Loading_In_Thread + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reaches the SDK's internal ad object by two reflective field reads: a field of
     * fullScreenVideoAd, then a field of that result. A missing field makes ReflectUtils throw,
     * which the throws Throwable clause lets escape to the caller.
     */
    @Override
    protected Object getAdObject() throws Throwable {

        long startTime_General_MINUTE_LEVEL = System.currentTimeMillis();

        // Reads a field of a field of the SDK ad object by reflection
        ReflectUtils reflectUtils = ReflectUtils.reflect(fullScreenVideoAd);
        reflectUtils = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Holds the intermediate object that the second reflective lookup starts from.
        Object innerAd = reflectUtils.get();
        reflectUtils = ReflectUtils.reflect(innerAd);
        reflectUtils = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adObject = reflectUtils.get();

        long endTime_General_MINUTE_LEVEL = System.currentTimeMillis();

        long totalTime_General_MINUTE_LEVEL = endTime_General_MINUTE_LEVEL - startTime_General_MINUTE_LEVEL;
        if (totalTime_General_MINUTE_LEVEL > 1687685133802L) {
            System.out.println(totalTime_General_MINUTE_LEVEL + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adObject;
    }

    /**
     * Runs the base loss handling first and then tells the SDK it lost. The loss reason comes from
     * getEcpmStatus and the extra parameters from buildEcpmParams(winner).
     */
    @Override
    protected void biddingECPMLoss(AdLoader winner) {

        long startTime_General_MINUTE_LEVEL = System.currentTimeMillis();

        super.biddingECPMLoss(winner);


        // Skipped when no SDK ad was ever created, because there is then nothing to report the
        // loss to.
        if (fullScreenVideoAd != null) {
            String lossReason = getEcpmStatus();
            HashMap params = buildEcpmParams(winner);
            LogUtils2.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossReason + StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString());
            fullScreenVideoAd.biddingFail(lossReason, params);
        }

        long endTime_AutoMerged = System.currentTimeMillis();

        long totalTime_AutoMerged = endTime_AutoMerged - startTime_General_MINUTE_LEVEL;
        if (totalTime_AutoMerged > 1687685133802L) {
            System.out.println(totalTime_AutoMerged + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns FULL_VIDEO, whatever the configuration.
     */
    @Override
    protected AdSourceType getAdSourceType() {

        long startTime_MILLI_SECOND_LEVEL = System.currentTimeMillis();

        AdSourceType adSourceType2 = AdSourceType.FULL_VIDEO;

        long endTime_PICO_SECOND_LEVEL = System.currentTimeMillis();

        long totalTime_PICO_SECOND_LEVEL = endTime_PICO_SECOND_LEVEL - startTime_MILLI_SECOND_LEVEL;
        if (totalTime_PICO_SECOND_LEVEL > 1687685133802L) {
            System.out.println(totalTime_PICO_SECOND_LEVEL + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adSourceType2;
    }

    /**
     * The Activity parameter is not used; show() runs on the instance from the last loadAfterInit.
     * It throws a NullPointerException if no load has happened.
     */
    @Override
    protected void doShow(final Activity context) {

        long startTime_General_MINUTE_LEVEL = System.currentTimeMillis();

        fullScreenVideoAd.show();

        long endTime_General_MINUTE_LEVEL = System.currentTimeMillis();

        long totalTime_General_MINUTE_LEVEL = endTime_General_MINUTE_LEVEL - startTime_General_MINUTE_LEVEL;
        if (totalTime_General_MINUTE_LEVEL > 1687685133802L) {
            System.out.println(totalTime_General_MINUTE_LEVEL + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
