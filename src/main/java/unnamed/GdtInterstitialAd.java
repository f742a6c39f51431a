/*
 * Wraps an UnifiedInterstitialAD interstitial in the BiddingAdLoader lifecycle. loadAd builds the
 * SDK object with a listener that forwards SDK events to adListener, applies the mute setting and
 * starts the load. A received ad records its eCPM and request info and sets loadSucceed, while a
 * failed one hands off to the next source through loadNext. Bidding outcomes reach the SDK object
 * through notifyBiddingWin and notifyBiddingLoss, doShow displays it, destroy releases it, and
 * getAdvertisersInformation reads its raw ad JSON by reflection. The one interstitialAd field is
 * shared by all of these, so loadAd must run first; the show, bidding, mute and destroy paths skip
 * their work while it is null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * 广点通广告 新插屏
 */
public class GdtInterstitialAd extends BiddingAdLoader {

    /**
     * Replaced with a new SDK object on each loadAd call that has an activity, and null before
     * that.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * All arguments go unchanged to BiddingAdLoader; activity, positionId, bidToken, mutedConfig
     * and biddingPrice, used below, are inherited from it rather than declared here.
     */
    public GdtInterstitialAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * Returns the JSON from extractAdJson without checking or copying it, so any reflection
     * failure there reaches the caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        JSONObject object = extractAdJson();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133754L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    /**
     * Forwards a lost bid to the SDK object: the winning price goes first, a fixed 1 second, and
     * adm third. Before a load has created the SDK object, nothing is logged or sent.
     */
    @Override
    protected void notifyBiddingLoss(String adm, int price) {
        long start = System.currentTimeMillis();
        if (interstitialAd != null) {
            LogUtils2.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adm + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            interstitialAd.sendLossNotification(price, 1, adm);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133754L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Needs the inherited activity because the SDK constructor takes an Activity. Without one the
     * load fails at once: the next source is tried, then the failure is recorded, and in debug
     * mode a toast shows the scene id with the message.
     */
    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        if (activity == null) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils2.logInfo(AD_LOG_TAG, msg);
            // loadNext runs before loadFailStat here, the same order as in onNoAD, so the next
            // source starts before the failure is recorded.
            loadNext();
            loadFailStat(msg);
            if (AdConfigManager.getInstance().isDebugMode()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + msg, Toast.LENGTH_SHORT).show();
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1687685133754L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Each callback forwards to adListener only when adListener is non-null. Opened, video
        // cached, left application and both render callbacks do nothing beyond the timing check.
        UnifiedInterstitialADListener interstitialADListener = new UnifiedInterstitialADListener() {
            @Override
            public void onNoAD(AdError adError) {
                long start = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // Reports with an empty URL, a 0 and a 3 before moving on, so a no-fill is tracked
                // even though no ad exists.
                reportTrackingUrl("", 0, 3);
                loadNext();
                // The failure text starts with the SDK error code and ends with its message, so
                // failures can be grouped by code.
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1687685133754L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1687685133754L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADReceive() {
                long start = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The eCPM, its level and the extra info are read from the SDK object before
                // adListener.onAdLoaded runs. A listener that reacts to the load therefore already
                // sees the price and request id applied.
                applyEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyPlacementRequestId(interstitialAd.getExtraInfo());
                // The flag is set before the listener call, so code the listener triggers already
                // finds the load marked successful.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1687685133754L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1687685133754L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long start = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1687685133754L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long start = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1687685133754L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1687685133754L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long start = System.currentTimeMillis();
                LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1687685133754L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1687685133754L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1687685133754L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        // TextUtils.isEmpty is true for both null and "". Either case uses the plain constructor,
        // for a non-bidding load. A real token uses the five-argument constructor with null as the
        // fourth argument and the token as the fifth.
        if (TextUtils.isEmpty(bidToken)) {
            interstitialAd = new UnifiedInterstitialAD(
                    activity,
                    positionId,
                    interstitialADListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(
                    activity,
                    positionId,
                    interstitialADListener, null, bidToken);
        }
        // Mute options are set after construction and before loadAD, the only window in which they
        // can affect the load. doShow sets them again just before showing.
        applyMutedConfig();
        interstitialAd.loadAD();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133754L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always true, because onADReceive takes the eCPM straight from the SDK object via getECPM
     * rather than from configuration.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133754L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Sends the inherited biddingPrice as the winning price. Nothing is sent if no load has
     * created the SDK object.
     */
    @Override
    protected void notifyBiddingWin() {
        long start = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(biddingPrice);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133754L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows on the Activity passed in here, which may differ from the one the ad was loaded with,
     * and applies the mute setting again first.
     */
    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        if (interstitialAd != null) {
            applyMutedConfig();
            interstitialAd.show(activity);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133754L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void applyMutedConfig() {
        long start = System.currentTimeMillis();
        // 0 leaves the SDK default; 1 mutes, any other value unmutes
        if (interstitialAd != null && mutedConfig != 0) {
            // Both autoplay and detail-page muting take the same value; for example, mutedConfig 2
            // gives videoMuted false, so video plays with sound in both places.
            boolean videoMuted = mutedConfig == 1;
            VideoOption option = new VideoOption.Builder()
                    .setAutoPlayMuted(videoMuted)
                    .setDetailPageMuted(videoMuted)
                    .build();
            interstitialAd.setVideoOption(option);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133754L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The base class is torn down before the SDK object is destroyed.
     */
    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133754L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * Walks the SDK's internal object chain by reflection to reach the raw ad JSON.
     */
    protected JSONObject extractAdJson() throws Throwable {
        // Follows seven private fields in a row. The first is looked up on the grandparent class
        // of the SDK object, the next five on each object's own runtime class, and the last on the
        // superclass of the final bean. A null link or a missing field along the way ends the walk
        // with an exception.
        long start = System.currentTimeMillis();
        // interstitialAd is not null-checked here, so calling this before loadAd fails with a
        // NullPointerException.
        Object  delegate = ReflectionUtils.getFieldValue(interstitialAd,interstitialAd.getClass().getSuperclass().getSuperclass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object  inner = ReflectionUtils.getFieldValue(delegate,delegate.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object  innerOwner = ReflectionUtils.getFieldValue(inner,inner.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object  innerData = ReflectionUtils.getFieldValue(innerOwner,innerOwner.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object  dataModel = ReflectionUtils.getFieldValue(innerData,innerData.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object  adsbean = ReflectionUtils.getFieldValue(dataModel,dataModel.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast throws ClassCastException if the last field holds something other than a
        // JSONObject; a null value passes through and is returned as null.
        JSONObject response = (JSONObject) ReflectionUtils.getFieldValue(adsbean,adsbean.getClass().getSuperclass(),StringDecoder.decode(new byte[]{}, new byte[]{}));

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133754L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }

}
