/*
 * Loads and shows one Sigmob rewarded video ad for a configured position, and turns the SDK's
 * callbacks into calls on the shared IAdListener. loadAd builds a single callback object and
 * builds the request from the position id, a reward user id and extra data parsed from JSON. It
 * then starts either a bid-token load or a plain load. doShow plays the ad only once the SDK
 * reports it ready, and destroy releases it. The rewardVideoAd and rewardVideoAdListener fields
 * are shared by these methods, so the expected order is loadAd, then doShow, then destroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Fields such as positionId, bidToken, adListener and AD_LOG_TAG, and helpers such as loadNext and
 * the fail-stat methods, are inherited from SigmobAdLoader.
 */
public class RewardVideoAdWorker2 extends SigmobAdLoader {
    /**
     * A fresh instance is made on each loadAd call, replacing any earlier one. It is null before
     * the first load and after destroy, which is why doShow and destroy check for null.
     */
    private WindRewardVideoAd rewardVideoAd;
    /**
     * Kept as a field so that doShow can attach the same callbacks again just before playing.
     */
    private WindRewardVideoAdListener rewardVideoAdListener;
    public RewardVideoAdWorker2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, adSource, adPositionItem, adListener, params, requestId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Reports this loader as the reward-video source type, whatever position it serves.
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133267L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // Every callback below forwards to adListener only when it is non-null, so a loader
        // without a listener still loads and logs.
        rewardVideoAdListener = new WindRewardVideoAdListener() {
            @Override
            public void onRewardAdLoadSuccess(String s) {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A successful load is the only point where onAdLoaded is sent. The preload
                // callbacks below only log.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687685133266L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


            // Preload success and failure write a log line and nothing else, so a caller waiting
            // on adListener learns nothing from them.
            @Override
            public void onRewardAdPreLoadSuccess(String s) {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687685133266L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdPreLoadFail(String s) {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687685133266L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdPlayStart(String s) {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // Playback start is what counts as the ad being shown for adListener.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687685133266L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdPlayEnd(String s) {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // onVideoFinish fires at the end of playback, apart from any reward decision,
                // which arrives through onRewardAdRewarded.
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687685133266L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdClicked(String s) {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687685133266L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdClosed(String s) {
                long startTime = System.currentTimeMillis();
                // On close, onRewardFinish is sent before onAdClosed. Both are sent even when no
                // reward was granted.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687685133266L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdRewarded(WindRewardInfo windRewardInfo, String s) {
                long startTime = System.currentTimeMillis();
                // A null reward info counts as not rewarded. With info whose isReward() is false,
                // the value is logged but onStimulateSuccess is not sent.
                boolean isReward = windRewardInfo != null ? windRewardInfo.isReward() : false;
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + isReward);
                if (adListener != null && isReward) {
                    adListener.onStimulateSuccess();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687685133266L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdLoadError(WindAdError windAdError, String s) {
                long startTime = System.currentTimeMillis();
                // The default message is kept when the error is null. Otherwise it becomes the
                // error code, a separator and the error's toString.
                String logMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (windAdError != null) {
                    logMsg = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + logMsg);
                // The code calls loadNext before loadFailStat, and it does not notify adListener
                // on a load error.
                loadNext();
                loadFailStat(logMsg);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687685133266L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdPlayError(WindAdError windAdError, String s) {
                long startTime = System.currentTimeMillis();
                String logMsg = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                if (windAdError != null) {
                    logMsg = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + windAdError.toString();
                }
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + logMsg);
                // A playback error is recorded first, and then adListener hears onAdShowFailed.
                showFailStat(logMsg);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687685133266L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // The anonymous TypeReference subclass keeps the HashMap<String, Object> generic type, so
        // fastjson parses the extra-data JSON string into a map of that type.
        Map<String, Object> rewardExtraData = JSON.parseObject(makeRewardCallbackExtraData(), new TypeReference<HashMap<String, Object>>() {
        });
        // The request ties the load to this loader's positionId and to the user id and extras used
        // for the reward callback.
        WindRewardAdRequest request = new WindRewardAdRequest(positionId, makeRewardCallbackUserid(), rewardExtraData);
        rewardVideoAd = new WindRewardVideoAd(request);
        // The listener is attached before loading so that load success or error callbacks from
        // this request reach it.
        rewardVideoAd.setWindRewardVideoAdListener(rewardVideoAdListener);
        // A bid-token load needs both bidding mode and a non-empty bidToken. For example, in
        // bidding mode with a null or empty token the plain loadAd() path is taken.
        if (isBiddingMode() && !TextUtils.isEmpty(bidToken)) {
            rewardVideoAd.loadAd(bidToken);
        } else {
            rewardVideoAd.loadAd();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133267L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMWin(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // Adds nothing to the inherited bidding-win handling.
        super.biddingECPMWin(adLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133267L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // Adds nothing to the inherited bidding-loss handling.
        super.biddingECPMLoss(adLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133267L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133267L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true, since this loader only serves video ads.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        try {
            // If the ad was never loaded, was destroyed, or is not ready yet, nothing is shown and
            // no callback or fail stat is produced.
            if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                // The stored listener is attached again so that play, click, reward and close
                // callbacks go to the same handlers as the load.
                rewardVideoAd.setWindRewardVideoAdListener(rewardVideoAdListener);
                // The options map is passed to show empty.
                HashMap<String, String> options = new HashMap<>();

                //调用播放api
                rewardVideoAd.show(options);
            }
        } catch (Exception e) {
            // An exception thrown while showing is only recorded as a show failure with its
            // message. Unlike onRewardAdPlayError, adListener is not told.
            showFailStat(e.getMessage());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133267L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The superclass cleanup runs first and the SDK ad is destroyed after it. The field is
        // then nulled so that a later doShow does nothing.
        super.destroy();
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
        }
        rewardVideoAd = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133267L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
