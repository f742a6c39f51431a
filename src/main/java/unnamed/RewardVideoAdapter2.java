/*
 * Wraps a com.qq.e RewardVideoAD for the bidding loader it extends, turning the SDK's callbacks
 * into calls on the shared adListener and the statistics bean. loadAd builds the listener, creates
 * the ad and starts loading, and the first onADLoad records price and request id. doShow allows
 * one show request, guarded by showRequested, and starts a monitor under monitorKey; onADShow
 * stops it, and so does an error after load. onError uses adLoaded to tell a show failure from a
 * load failure, which moves on to the next source. Bidding results, isShow and the reflective
 * advertiser lookup all need loadAd to have created rewardVideoAd first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class RewardVideoAdapter2 extends BiddingAdLoader{
    /**
     * Set by the first onADLoad; a later onADLoad is ignored, and onError reads it to choose
     * between the show-failure and load-failure paths.
     */
    private boolean adLoaded = false;
    /**
     * Set by doShow just before showAD, so a second doShow returns early; isShow reports true from
     * then on, even before the SDK marks the ad as shown.
     */
    private boolean showRequested = false;
	/**
	 * Null until loadAd runs; the bidding notifications, doShow and isShow check for null, while
	 * readAdvertiserJson dereferences it directly and so must only run after loadAd.
	 */
	private RewardVideoAD rewardVideoAd;
	/**
	 * Monitor key built in the constructor from a decoded prefix, the position type and this
	 * object's hashCode, so it varies per adapter instance.
	 */
	private String monitorKey;
	/**
	 * Four decoded keywords handed to startMonitor with monitorKey when a show starts.
	 */
	private ArrayList<String> monitorKeywords;

	/**
	 * Returns whatever readAdvertiserJson finds; a failure anywhere along its reflection chain
	 * propagates to the caller as a Throwable.
	 */
	@Override
	protected Object getAdvertisersInformation() throws Throwable {
		long startTime = System.currentTimeMillis();
		JSONObject mAdvertisersInfo = readAdvertiserJson();
		long _ms = System.currentTimeMillis() - startTime;
		if (_ms > 1687685133752L){
			System.out.println(_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return mAdvertisersInfo;
	}

	/**
	 * Hands every argument to the base loader, then prepares the monitor key and keyword list that
	 * doShow and the listener use later.
	 */
	public RewardVideoAdapter2(Context context, AdSource sdkSourceNode, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
		super(context, sdkSourceNode, positionConfig, adListener, adWorkerParams, requestId);
		monitorKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfig.getAdPositionType() + hashCode();

        monitorKeywords = new ArrayList<String>();
        monitorKeywords.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorKeywords.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorKeywords.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorKeywords.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
	}


	/**
	 * Tells the SDK ad it lost the auction, passing the price, the constant 1 and the token;
	 * before loadAd has created the ad, nothing is sent.
	 */
	@Override
	protected void notifyBiddingLoss(String token,int price) {
		long startTime = System.currentTimeMillis();
		if(null != rewardVideoAd){
			LogUtils2.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
					+ StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + token + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
			rewardVideoAd.sendLossNotification(price,1,token);
		}
		long _ms = System.currentTimeMillis() - startTime;
		if (_ms > 1687685133752L){
			System.out.println(_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}


	/**
	 * The listener is built first because createRewardVideoAd takes it, and the ad is stored in
	 * rewardVideoAd before loadAD, so callbacks that read the field find it set.
	 */
	@Override
	protected void loadAd() {
		long startTime = System.currentTimeMillis();
		RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {
			@Override
			public void onADLoad() {
				long startTime = System.currentTimeMillis();
				LogUtils2.logDebug(AD_LOG_TAG, RewardVideoAdapter2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // Only the first onADLoad is processed, so eCPM, the request id and onAdLoaded are
                // reported once per adapter.
                if (adLoaded) {
                    long _ms = System.currentTimeMillis() - startTime;
                    if (_ms > 1687685133751L){
                        System.out.println(_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
				adLoaded = true;
				// Price, eCPM level and request id are copied from the loaded ad before
				// loadSucceed is set and onAdLoaded fires, so listeners see the values for this
				// load.
				applyEcpmPrice(rewardVideoAd.getECPM(),rewardVideoAd.getECPMLevel());
				applyPlacementRequestId(rewardVideoAd.getExtraInfo());
				loadSucceed = true;
				if (adListener != null) {
					adListener.onAdLoaded();
				}
				long _ms = System.currentTimeMillis() - startTime;
				if (_ms > 1687685133751L){
					System.out.println(_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			@Override
			public void onVideoCached() {
				long startTime = System.currentTimeMillis();
				LogUtils2.logDebug(AD_LOG_TAG, RewardVideoAdapter2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
				long _ms = System.currentTimeMillis() - startTime;
				if (_ms > 1687685133751L){
					System.out.println(_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			@Override
			public void onADShow() {
				long startTime = System.currentTimeMillis();
				LogUtils2.logDebug(AD_LOG_TAG, RewardVideoAdapter2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
				// Ends the monitor that doShow started; its result is stored on the statistics
				// bean as the show-with-view flag.
				boolean showView = AdActionControl.getInstance().stopMonitor(monitorKey);
				mStatisticsAdBean.setIsShowWithView(showView);

				// Saves the placement request id under a decoded key; the returned flag is
				// recorded on the bean as isSameResource.
				boolean isSameResource = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getPlacementRequestId());
				mStatisticsAdBean.setIsSameResource(isSameResource);


				if (adListener != null) {
					adListener.onAdShowed();
				}
				long _ms = System.currentTimeMillis() - startTime;
				if (_ms > 1687685133751L){
					System.out.println(_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			@Override
			public void onADExpose() {
				long startTime = System.currentTimeMillis();
				LogUtils2.logDebug(AD_LOG_TAG, RewardVideoAdapter2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
				long _ms = System.currentTimeMillis() - startTime;
				if (_ms > 1687685133751L){
					System.out.println(_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			@Override
			public void onReward(Map<String, Object> map) {
				long startTime = System.currentTimeMillis();
				LogUtils2.logDebug(AD_LOG_TAG, RewardVideoAdapter2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));

				// The reward map entry is read only for logging; onStimulateSuccess is sent
				// whatever its value.
				Object obj = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
				LogUtils2.logDebug(AD_LOG_TAG, RewardVideoAdapter2.this.toString() + obj);
				if (adListener != null) {
					adListener.onStimulateSuccess();
				}
				long _ms = System.currentTimeMillis() - startTime;
				if (_ms > 1687685133751L){
					System.out.println(_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			@Override
			public void onADClick() {
				long startTime = System.currentTimeMillis();
				LogUtils2.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

				if (adListener != null) {

					// The click-same flag is only recorded when a listener exists.
					mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
					adListener.onAdClicked();
				}
				long _ms = System.currentTimeMillis() - startTime;
				if (_ms > 1687685133751L){
					System.out.println(_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			@Override
			public void onVideoComplete() {
				long startTime = System.currentTimeMillis();
				LogUtils2.logDebug(AD_LOG_TAG, RewardVideoAdapter2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));

				if (adListener != null) {
					adListener.onVideoFinish();
				}
				long _ms = System.currentTimeMillis() - startTime;
				if (_ms > 1687685133751L){
					System.out.println(_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			@Override
			public void onADClose() {
				long startTime = System.currentTimeMillis();
				LogUtils2.logDebug(AD_LOG_TAG, RewardVideoAdapter2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));

				if (adListener != null) {

					// onRewardFinish goes out before onAdClosed, and the click-same flag is
					// refreshed between the two.
					adListener.onRewardFinish();
					mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
					adListener.onAdClosed();
				}
				long _ms = System.currentTimeMillis() - startTime;
				if (_ms > 1687685133751L){
					System.out.println(_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			@Override
			public void onError(AdError adError) {
				long startTime = System.currentTimeMillis();
				// Fallbacks for a null error: code 500 and an empty message, though a null error
				// only produces the log line and reports no failure.
				int errorCode = 500;
				String errorMsg = "";
				if (adError != null) {
					errorCode = adError.getErrorCode();
					errorMsg = adError.getErrorMsg();
				}
				LogUtils2.logDebug(AD_LOG_TAG, new StringBuilder().append(RewardVideoAdapter2.this.toString())
								.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
								.append(sceneAdId)
								.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
								.append(positionId)
								.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
								.append(adError != null ? adError.getErrorMsg() : "").toString());
				if (adError != null) {
					// An error after a successful load counts as a show failure: the monitor is
					// stopped, the failure is recorded and the code and message go to
					// notifyShowFailed.
					if (adLoaded) {
						AdActionControl.getInstance().stopMonitor(monitorKey);
						showFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
						notifyShowFailed(errorCode,errorMsg);
					} else {
						// An error before any load counts as a load failure: tracking is reported
						// with an empty URL, 0 and 3, the failure is recorded and loadNext moves
						// on.
						reportTrackingUrl("", 0,3);
						loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
						loadNext();
					}
				}
				long _ms = System.currentTimeMillis() - startTime;
				if (_ms > 1687685133751L){
					System.out.println(_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}
		};
		// application, positionId and bidToken are fields of the base loader; loadAD starts the
		// request whose outcome arrives through the listener above.
		rewardVideoAd = createRewardVideoAd(application, positionId,rewardVideoADListener, bidToken);
		rewardVideoAd.loadAD();
		long _ms = System.currentTimeMillis() - startTime;
		if (_ms > 1687685133752L){
			System.out.println(_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Sends the stored biddingPrice to the SDK ad as the winning price; skipped while no ad
	 * exists.
	 */
	@Override
	protected void notifyBiddingWin() {
		long startTime = System.currentTimeMillis();
		if(null != rewardVideoAd){
			rewardVideoAd.sendWinNotification(biddingPrice);
		}
		long _ms = System.currentTimeMillis() - startTime;
		if (_ms > 1687685133752L){
			System.out.println(_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Always true, marking this adapter's ads as video.
	 */
	@Override
	protected boolean isVideo() {
		long startTime = System.currentTimeMillis();
		long _ms = System.currentTimeMillis() - startTime;
		if (_ms > 1687685133752L){
			System.out.println(_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return true;
	}

	/**
	 * Always true, with no condition on load or show state.
	 */
	@Override
	public boolean isSupportCache() {
		long startTime = System.currentTimeMillis();
		long _ms = System.currentTimeMillis() - startTime;
		if (_ms > 1687685133752L){
			System.out.println(_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return true;
	}

	/**
	 * Only the first call can start a show: later calls log a warning and return, and an ad the
	 * SDK already reports as shown is refused with a warning. The monitor starts before showAD so
	 * it is running when onADShow stops it. With no ad created, nothing happens and showRequested
	 * stays false.
	 */
	@Override
	protected void doShow(Activity rootActivity) {
		long startTime = System.currentTimeMillis();
        if (showRequested) {
            LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
			long _ms = System.currentTimeMillis() - startTime;
			if (_ms > 1687685133752L){
				System.out.println(_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
            return;
        }
		if(null != rewardVideoAd){
			if (!rewardVideoAd.hasShown()){
                showRequested = true;
                AdActionControl.getInstance().startMonitor(monitorKey,monitorKeywords);
				rewardVideoAd.showAD();
			} else {
                LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
		}
		long _ms = System.currentTimeMillis() - startTime;
		if (_ms > 1687685133752L){
			System.out.println(_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * True once doShow has requested a show or the SDK reports the ad shown; false when no ad
	 * exists and no show was requested.
	 */
	@Override
	public boolean isShow() {
		long startTime = System.currentTimeMillis();
        boolean isShow = showRequested;
        if (!isShow) {
            isShow = rewardVideoAd != null && rewardVideoAd.hasShown();
        }
		long _ms = System.currentTimeMillis() - startTime;
		if (_ms > 1687685133752L){
			System.out.println(_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return isShow;
	}

	/**
	 * Always true; the eCPM is taken from the SDK ad in onADLoad.
	 */
	@Override
	public boolean isSupportCalculateECPM() {
		long startTime = System.currentTimeMillis();
		long _ms = System.currentTimeMillis() - startTime;
		if (_ms > 1687685133752L){
			System.out.println(_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return true;
	}


    // Walks the SDK's internal objects by reflection to reach the advertiser JSON
    protected JSONObject readAdvertiserJson() throws Throwable{
		long startTime = System.currentTimeMillis();
        // Reads a decoded field declared two superclasses above the ad's runtime class, then a
        // field of that value, then of the next. Each step uses the runtime class of the previous
        // result, so a null anywhere in the chain throws NullPointerException.
        Object result = ReflectionUtils.getFieldValue(rewardVideoAd,rewardVideoAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object controller = ReflectionUtils.getFieldValue(result,result.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object delegate = ReflectionUtils.getFieldValue(controller,controller.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This last field is looked up on the superclass of the delegate's runtime class, not on
        // the class itself.
        Object advertiserJsonObject = ReflectionUtils.getFieldValue(delegate,delegate.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // A null field value passes through as null; any other non-JSONObject value throws
        // ClassCastException here.
        JSONObject advertiserJson = (JSONObject) advertiserJsonObject;
		long _ms = System.currentTimeMillis() - startTime;
		if (_ms > 1687685133752L){
			System.out.println(_ms + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return advertiserJson;
    }


}
