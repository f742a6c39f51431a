/*
 * Adapts the Sigmob native unified ad SDK to the host framework's feed ad slot. loadAd builds a
 * request for positionId, registers a load listener and starts the SDK load, using the bid token
 * in bidding mode. On a non-empty result the listener keeps the first ad in adData, wraps it as
 * nativeAdData and notifies adListener; on an empty result or an error it calls loadFailStat and
 * loadNext. doShow depends on a successful load having set nativeAdData. The resume, stop and
 * destroy overrides call the superclass first, then forward to the held ad data and SDK object.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;

import java.util.List;

public class SigmobFeedAdWorker extends SigmobAdLoader{

    /**
     * SDK object from the latest loadAd call; each call replaces it, and destroy releases
     * whichever one is current.
     */
    private WindNativeUnifiedAd adUnifiedAd;
    /**
     * First ad of the latest non-empty load result; stays null until then, which the null checks
     * in onResume, onStop and destroy rely on.
     */
    private WindNativeAdData adData;

    public SigmobFeedAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positonConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sdkParseConfig) {
        super(ctx, adSource, positonConfigItem, adListener, adWorkerParams, sdkParseConfig);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // This worker always reports the FEED source type, whatever the position config says.
        AdSourceType type = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133269L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The request carries the position id and the reward-callback user id; its third argument
        // is passed as null.
        WindNativeAdRequest request = new WindNativeAdRequest(positionId, makeRewardCallbackUserid(), null);

        adUnifiedAd = new WindNativeUnifiedAd(request);
        adUnifiedAd.setNativeAdLoadListener(new WindNativeUnifiedAd.WindNativeAdLoadListener() {
            @Override
            public void onAdLoad(List<WindNativeAdData> list, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                if (list != null && list.size() > 0) {
                    // Only index 0 is used, so a result of three ads keeps the first and ignores
                    // the other two.
                    adData = list.get(0);
                    nativeAdData = new SigmobNativeAd(adData, adListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // A null or empty list counts as a failed load, so the next source is tried as
                    // it is after an SDK error.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1687685133269L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdError(WindAdError windAdError, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                // String.valueOf turns a null error into the text "null" instead of throwing.
                loadFailStat(String.valueOf(windAdError));
                loadNext();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1687685133269L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The bid token is used only when both conditions hold; in bidding mode with an empty
        // token, the plain loadAd call runs instead.
        if (isBiddingMode() && !TextUtils.isEmpty(bidToken)){
            adUnifiedAd.loadAd(bidToken);
        }else {
            adUnifiedAd.loadAd();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133269L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        ((SigmobNativeAd)nativeAdData).initMediaView(activity);
        // Rendering comes after initMediaView has been given the showing activity; the cast above
        // fails if nativeAdData is not a SigmobNativeAd.
        renderNativeView();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133269L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133269L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The render is passed through unchanged; this worker adds no wrapping.
        return render;
    }

    @Override
    protected void onResume() {
        long currentTimeMillis = System.currentTimeMillis();
        // The superclass handles resume first; video playback resumes only if an ad has been
        // loaded.
        super.onResume();
        if (adData != null) {
            adData.resumeVideo();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133269L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onStop() {
        long currentTimeMillis = System.currentTimeMillis();
        // The superclass handles stop first; video playback pauses only if an ad has been loaded.
        super.onStop();
        if (adData != null) {
            adData.pauseVideo();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133269L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The superclass cleanup runs first, then the loaded ad data, then the SDK object, each
        // only if it was set.
        super.destroy();
        if(adData != null){
            adData.destroy();
        }
        if(adUnifiedAd != null){
            adUnifiedAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133269L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
