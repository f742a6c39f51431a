/*
 * Loads and shows a rewarded video ad through the TTAdSdk and relays each playback event to the
 * shared adListener. loadAd requests the ad. On success it stores the TTRewardVideoAd, builds one
 * interaction listener for it and reports onAdLoaded. On error it hands off through loadNext and
 * records the failure. doShow only works after a successful load: it reattaches that listener,
 * starts a monitor under adPositionKey and shows the ad, and onAdShow or onVideoError stops the
 * monitor. For bidding, getBidRequestData supplies a token, and getAdvertisersInformation reads
 * the raw response JSON out of the loaded ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONObject;

public class CsjRewardVideoAd extends CsjBiddingAdLoader {
    /**
     * Assigned only in onRewardVideoAdLoad, so it stays null until a load succeeds; until then
     * doShow does nothing and parseAdResponse throws.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Created once per successful load and set on the ad again in doShow before each show.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;
    /**
     * Unique per loader instance because hashCode is appended, so two loaders with the same
     * position type still start and stop separate monitors.
     */
    private String adPositionKey;
    /**
     * Passed with adPositionKey to startMonitor; it holds the single entry added in the
     * constructor.
     */
    private ArrayList<String> monitorIds;

    public CsjRewardVideoAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String className) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, className);
        adPositionKey = StringDecoder.decode(new byte[] {},new byte[] {}) + positionConfigItem.getAdPositionType() + hashCode();

        monitorIds = new ArrayList<>();
        monitorIds.add(StringDecoder.decode(new byte[] {},new byte[] {}));
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Any reflection failure in parseAdResponse propagates as a Throwable to the caller.
        return parseAdResponse();
    }

    @Override
    protected String getBidRequestData() {
        // Built from the same kind of slot that loadAd requests with; true and 7 are passed
        // through to getBiddingToken unchanged.
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 7);
    }

    @Override
    protected void loadAd() {
        // The SDK answers asynchronously, and only onError and onRewardVideoAdLoad change state.
        createAdNative2().loadRewardVideoAd(createAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils2.logError(AD_LOG_TAG, CsjRewardVideoAd.this.toString() + StringDecoder.decode(new byte[] {},new byte[] {}) + sceneAdId + StringDecoder.decode(new byte[] {},new byte[] {}) + positionId+ StringDecoder.decode(new byte[] {},new byte[] {})+code + StringDecoder.decode(new byte[] {},new byte[] {}) + message);
                // Falls through to the next source before the failure stat is recorded with the
                // code and message.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[] {},new byte[] {}) + message);
            }

            // Readiness is reported from onRewardVideoAdLoad, so both cache callbacks do nothing.
            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {}


            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd mTTRewardVideoAd) {
                LogUtils2.logInfo(AD_LOG_TAG, CsjRewardVideoAd.this.toString() + StringDecoder.decode(new byte[] {},new byte[] {}) + sceneAdId + StringDecoder.decode(new byte[] {},new byte[] {}) + positionId);
                rewardVideoAd = mTTRewardVideoAd;
                // Runs right after load so the request ids are applied before the ad can be shown.
                applyRequestIds(rewardVideoAd.getMediaExtraInfo());
                rewardVideoAd.setDownloadListener(new AppDownloadListener(CsjRewardVideoAd.this));
                rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {},new byte[] {}) + sceneAdId + StringDecoder.decode(new byte[] {},new byte[] {}) + positionId);
                        // Closes the monitor opened in doShow; its boolean result is stored as the
                        // show-with-view flag.
                        boolean sameView = AdActionControl.getInstance().stopMonitor(adPositionKey);
                        mStatisticsAdBean.setIsShowWithView(sameView);
                        // The result says whether this request id was already saved under the same
                        // key and is stored as the same-resource flag.
                        boolean isSameResource = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[] {},new byte[] {}),mStatisticsAdBean.getCsjRequestId());
                        mStatisticsAdBean.setIsSameResource(isSameResource);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        // Uses params' video tips, or an empty string when params is null;
                        // onVideoComplete and onVideoError hide the tips again.
                        VideoTipsController.getInstance(application).showTips((params != null ? params.getVideoTips() : ""));
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {},new byte[] {}));
                        if (adListener != null) {
                            // The click-same flag is only computed when a listener exists to
                            // receive the click.
                            boolean isClickSame = AdActionControl.getInstance().isClickSame();
                            mStatisticsAdBean.setIsCilckSame(isClickSame);
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils2.logInfo(AD_LOG_TAG, CsjRewardVideoAd.this.toString() + StringDecoder.decode(new byte[] {},new byte[] {}));
                        if (adListener != null) {
                            // onRewardFinish is sent on every close, before onAdClosed, whether or
                            // not a reward was verified.
                            adListener.onRewardFinish();
                            boolean isClickSame = AdActionControl.getInstance().isClickSame();
                            mStatisticsAdBean.setIsCilckSame(isClickSame);
                            adListener.onAdClosed();
                        }

                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils2.logInfo(AD_LOG_TAG, CsjRewardVideoAd.this.toString() + StringDecoder.decode(new byte[] {},new byte[] {}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }

                        VideoTipsController.getInstance(application).hideTips();
                    }

                    @Override
                    public void onVideoError() {
                        // Stops the monitor here as well, because onAdShow may never run when
                        // playback fails.
                        AdActionControl.getInstance().stopMonitor(adPositionKey);//when error,stop
                        LogUtils2.logInfo(AD_LOG_TAG, CsjRewardVideoAd.this.toString() + StringDecoder.decode(new byte[] {},new byte[] {}) + sceneAdId + StringDecoder.decode(new byte[] {},new byte[] {}) + positionId);

                        VideoTipsController.getInstance(application).hideTips();
                        // False when the ad is null; otherwise it checks whether the current time
                        // is past the SDK's expiration timestamp, and if so the fail stat gets an
                        // extra suffix.
                        boolean isExpired = rewardVideoAd != null && System.currentTimeMillis() > rewardVideoAd.getExpirationTimestamp();
                        showFailStat(StringDecoder.decode(new byte[] {},new byte[] {}) + (isExpired ? StringDecoder.decode(new byte[] {},new byte[] {}) : ""));
                        // Reported with a fixed code of -500.
                        reportShowFailed(-500, StringDecoder.decode(new byte[] {},new byte[] {}));
                    }

                    @Override
                    @Deprecated
                    // This API is not recommended
                    public void onRewardVerify(boolean valid, int amount, String name, int code, String message) {
                        LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {},new byte[] {}));
                        if (adListener != null) {
                            // A valid verification counts as success. An invalid one passes the
                            // SDK's code and message to onStimulateFail inside an ErrorInfo.
                            if(valid) {
                                adListener.onStimulateSuccess();
                            }else {
                                ((IAdListener2)adListener).onStimulateFail(new ErrorInfo(code,message));
                            }
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if(adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }

                    // Left empty, so rewards are reported only through onRewardVerify.
                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

                    }
                };
                rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
                // Fires only after the interaction listener is attached, so a show that starts
                // right away already has its callbacks.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }




    /**
     * Listeners that implement IAdListener2 get the code and message as an ErrorInfo; others get
     * the call with no arguments.
     */
    private void reportShowFailed(int code , String message) {
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2)adListener).onAdShowFailed(new ErrorInfo(code,message));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    @Override
    protected boolean isVideo() {
        // Marks this loader as a video ad for the base class.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // Does nothing if no ad has loaded or no activity is given.
        if (rewardVideoAd != null && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
            // Started before showRewardVideoAd so that onAdShow or onVideoError can stop it with
            // the same key.
            AdActionControl.getInstance().startMonitor(adPositionKey, monitorIds);
            rewardVideoAd.showRewardVideoAd(activity);
        }
    }

    // Reads the raw ad response out of the SDK object via reflection
    protected JSONObject parseAdResponse() throws Throwable {
        // Reads a declared field of the concrete ad class, then calls a no-argument declared
        // method on that field's value and casts the result to JSONObject; a missing field or
        // method throws.
        Field filed = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[] {},new byte[] {}));
        filed.setAccessible(true);
        Object valueObj = filed.get(rewardVideoAd);
        Method method = valueObj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[] {},new byte[] {}));
        return (JSONObject) method.invoke(valueObj);
    }




}
