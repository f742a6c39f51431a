/*
 * Wraps an ad SDK's SplashAD so it can be loaded, bid on and shown through a bidding ad loader.
 * loadAd builds a listener and calls fetchAdOnly, so the ad is fetched but not yet displayed.
 * Later, doShow goes through showSplash to put it into the banner container from params. The
 * listener's onADLoaded stores the price and request info and sets adLoaded, and onNoAD reads that
 * flag to decide whether a failure counts against loading or showing. The bidding win and loss
 * notifications reach the SDK only once loadAd has created splashAd, and getAdvertisersInformation
 * reads the raw response JSON out of that object by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class SplashAdAdapter extends BiddingAdLoader {
    /**
     * Stays null until loadAd runs; both bidding notifications check for null, and fetchAdResponse
     * dereferences it directly.
     */
    private SplashAD splashAd;
    /**
     * Set by onADTick so onVideoFinish is sent at most once per adapter instance; nothing resets
     * it.
     */
    private boolean videoFinished;
    /**
     * Set in onADLoaded and read in onNoAD to tell a failed load from a failure after loading.
     */
    private boolean adLoaded;

    public SplashAdAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String viewKey) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, viewKey);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Like every method here, this one measures its own wall-clock time and prints it only
        // when it is above the fixed threshold in the comparison.
        long ____StartTime = System.currentTimeMillis();
        // The JSON from fetchAdResponse is returned as is; any reflection error propagates, since
        // the method declares Throwable.
        JSONObject adObjs = fetchAdResponse();
        long ____EndTime = System.currentTimeMillis();
        long ____UsedTime = ____EndTime -  ____StartTime;
        if(____UsedTime > 1687685133754L){
            System.out.println(____UsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adObjs;
    }

    @Override
    protected void notifyBiddingLoss(String lastGoodReason, int reason) {
        long ____StartTime = System.currentTimeMillis();
        // A loss reported before loadAd has created splashAd is only skipped, not logged.
        if(splashAd != null){
            LogUtils2.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastGoodReason + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
            // Forwards the caller's reason code and lastGoodReason to the SDK, with a constant 1
            // between them.
            splashAd.sendLossNotification(reason, 1, lastGoodReason);
        }
        long ____EndTime = System.currentTimeMillis();
        long ____UsedTime = ____EndTime -  ____StartTime;
        if(____UsedTime > 1687685133754L){
            System.out.println(____UsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long ____StartTime = System.currentTimeMillis();
        // These callbacks can run after loadAd has returned, and they read and write this
        // adapter's fields (adLoaded, videoFinished, loadSucceed).
        SplashADListener splashADListener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                long ____StartTime = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null ){
                    adListener.onAdClosed();
                }
                long ____EndTime = System.currentTimeMillis();
                long ____UsedTime = ____EndTime -  ____StartTime;
                if(____UsedTime > 1687685133753L){
                    System.out.println(____UsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long ____StartTime = System.currentTimeMillis();
                // These defaults are used when the SDK passes a null error: code 500 and an empty
                // message.
                int errorCode = 500;
                String errorMsg = "";
                if(adError != null){
                    errorCode = adError.getErrorCode();
                    errorMsg = adError.getErrorMsg();
                }
                LogUtils2.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                // loadSucceed is cleared on both branches below.
                loadSucceed = false;
                // After onADLoaded, a no-ad callback is treated as a show failure. Before it, the
                // failure is reported as a load failure, followed by loadNext.
                if(adLoaded){
                    notifyShowFailed(errorCode, errorMsg);
                    showFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                }else{
                    // Called with an empty URL and the fixed values 0 and 3, before the
                    // load-failure stat is recorded.
                    reportTrackingUrl("",0,3);
                    loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                    loadNext();
                }
                long ____EndTime = System.currentTimeMillis();
                long ____UsedTime = ____EndTime -  ____StartTime;
                if(____UsedTime > 1687685133753L){
                    System.out.println(____UsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADPresent() {
                long ____StartTime = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    // Display is reported to adListener from here, not from onADExposure.
                    adListener.onAdShowed();
                }
                long ____EndTime = System.currentTimeMillis();
                long ____UsedTime = ____EndTime -  ____StartTime;
                if(____UsedTime > 1687685133753L){
                    System.out.println(____UsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long ____StartTime = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdClicked();
                }
                long ____EndTime = System.currentTimeMillis();
                long ____UsedTime = ____EndTime -  ____StartTime;
                if(____UsedTime > 1687685133753L){
                    System.out.println(____UsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADTick(long l) {
                long ____StartTime = System.currentTimeMillis();
                // The first tick at or below 900 fires onVideoFinish. For example, with ticks
                // 3000, 1900 and 900, only the 900 tick fires it, and videoFinished blocks any
                // tick after that.
                if(l <= 900
                        && adListener != null
                        && !videoFinished){
                    LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
                    adListener.onVideoFinish();
                    videoFinished = true;
                }
                long ____EndTime = System.currentTimeMillis();
                long ____UsedTime = ____EndTime -  ____StartTime;
                if(____UsedTime > 1687685133753L){
                    System.out.println(____UsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long ____StartTime = System.currentTimeMillis();
                // Exposure is only logged; adListener is not called.
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long ____EndTime = System.currentTimeMillis();
                long ____UsedTime = ____EndTime -  ____StartTime;
                if(____UsedTime > 1687685133753L){
                    System.out.println(____UsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded(long l) {
                long ____StartTime = System.currentTimeMillis();
                // The price and the request id are applied before adListener.onAdLoaded is called,
                // so both are already stored when the listener is told.
                applyEcpmPrice(splashAd.getECPM(), splashAd.getECPMLevel());
                // From this point, onNoAD reports show failures instead of load failures.
                adLoaded = true;
                applyPlacementRequestId(splashAd.getExtraInfo());
                if(adListener != null){
                    adListener.onAdLoaded();
                }
                long ____EndTime = System.currentTimeMillis();
                long ____UsedTime = ____EndTime -  ____StartTime;
                if(____UsedTime > 1687685133753L){
                    System.out.println(____UsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // An empty or null bidToken picks the plain constructor; otherwise the token is passed as
        // well. Both calls use the same 5000 value.
        if (TextUtils.isEmpty(bidToken)) {
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5000);
        } else {
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5000, bidToken);
        }
        // Only fetches the ad. It is displayed later by showAd in showSplash, which runs from
        // doShow.
        splashAd.fetchAdOnly();
        long ____EndTime = System.currentTimeMillis();
        long ____UsedTime = ____EndTime -  ____StartTime;
        if(____UsedTime > 1687685133754L){
            System.out.println(____UsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCache() {
        long ____StartTime = System.currentTimeMillis();
        long ____EndTime = System.currentTimeMillis();
        long ____UsedTime = ____EndTime -  ____StartTime;
        if(____UsedTime > 1687685133754L){
            System.out.println(____UsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }


    private void showSplash(Activity activity) {
        long ____StartTime = System.currentTimeMillis();
        boolean can_show = true;
        // Checked first so that the getBannerContainer calls below never run on a null params or a
        // null container.
        boolean isValidate = params != null && params.getBannerContainer() != null;
        boolean isValidate2 = activity != null && !activity.isFinishing() ;
        // The ad is shown only when the container exists and is attached to a window, and the
        // activity is non-null and not finishing. Otherwise a show failure with code -500 is
        // reported.
        if(isValidate && params.getBannerContainer().isAttachedToWindow() && isValidate2 ){
            can_show = true;
        } else{
            can_show = false;
        }
        LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + can_show);
        if(can_show){
            // Uses the splashAd object fetched in loadAd; calling this before loadAd has run
            // throws a NullPointerException.
            splashAd.showAd(params.getBannerContainer());
        }else {
            LogUtils2.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            notifyShowFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long ____EndTime = System.currentTimeMillis();
        long ____UsedTime = ____EndTime -  ____StartTime;
        if(____UsedTime > 1687685133754L){
            System.out.println(____UsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void notifyBiddingWin() {
        long ____StartTime = System.currentTimeMillis();
        if(splashAd != null){
            // Sends the stored biddingPrice; like the loss path, this does nothing before loadAd.
            splashAd.sendWinNotification(biddingPrice);
        }
        long ____EndTime = System.currentTimeMillis();
        long ____UsedTime = ____EndTime -  ____StartTime;
        if(____UsedTime > 1687685133754L){
            System.out.println(____UsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long ____StartTime = System.currentTimeMillis();
        long ____EndTime = System.currentTimeMillis();
        long ____UsedTime = ____EndTime -  ____StartTime;
        if(____UsedTime > 1687685133754L){
            System.out.println(____UsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }


    @Override
    protected void doShow(Activity activity) {
        long ____StartTime = System.currentTimeMillis();
        // Checks and showing are all done in showSplash; this method adds nothing of its own.
        showSplash(activity);
        long ____EndTime = System.currentTimeMillis();
        long ____UsedTime = ____EndTime -  ____StartTime;
        if(____UsedTime > 1687685133754L){
            System.out.println(____UsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Walks the SDK's internal fields by reflection down to the raw ad response JSON.
    protected JSONObject fetchAdResponse() throws Throwable {
        long ____StartTime = System.currentTimeMillis();
        // The chain starts at the field declared two classes above splashAd's runtime class. Each
        // later step reads a named field from the runtime class of the previous result. If
        // splashAd or any step's result is null, the next getClass call throws a
        // NullPointerException.
        Object datas = ReflectionUtils.getFieldValue(splashAd, splashAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adDatas = ReflectionUtils.getFieldValue(datas, datas.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object builder = ReflectionUtils.getFieldValue(adDatas, adDatas.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adData = ReflectionUtils.getFieldValue(builder, builder.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is looked up on adData's superclass. The cast throws a ClassCastException
        // if that field holds something other than a JSONObject.
        JSONObject adObjs = (JSONObject) ReflectionUtils.getFieldValue(adData, adData.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long ____EndTime = System.currentTimeMillis();
        long ____UsedTime = ____EndTime -  ____StartTime;
        if(____UsedTime > 1687685133754L){
            System.out.println(____UsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adObjs;
    }
}
