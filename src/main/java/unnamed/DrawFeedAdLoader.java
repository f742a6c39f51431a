/*
 * Loads and shows Pangle draw-feed (vertical video) ads as one bidding-capable source in the
 * ad-loading chain. loadAd asks the SDK for draw-feed ads. On error or an empty result it falls
 * through to the next source through loadNext and records the failure. On success it keeps the
 * first ad, applies its request ids, wraps it for the shared native-ad flow and notifies the
 * listener. Showing, bidding-token lookup, raw-data extraction and destroy all read the stored ad,
 * so they assume a load has succeeded first. wrapperRender swaps in a video draw style when a
 * banner container is available.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.VideoDrawStyle;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

@Deprecated
public class DrawFeedAdLoader extends CsjBiddingAdLoader {

    /**
     * Set only in onDrawFeedAdLoad. Stays null until a load succeeds, and doShow and readRawAdJson
     * read it without a null check.
     */
    private TTDrawFeedAd drawFeedAd;

    public DrawFeedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String positionId) {
        super(context, adSource, positionConfigItem, adListener, params, positionId);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject raw = readRawAdJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133991L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return raw;
    }

    @Override
    protected String getBidRequestData() {
        long startTime = System.currentTimeMillis();
        // The bidding token is built from the same ad slot that loadAd uses, so the bid describes
        // the request that will later be loaded.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), false, 9);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133991L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // Both listener paths end the attempt: onError and an empty list move the chain on, while
        // a non-empty list completes this loader.
        createAdNative2().loadDrawFeedAd(createAdSlot(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                // Handing off to the next source comes before the failure stat, so the chain keeps
                // moving even if the stat call fails.
                loadNext();
                // The failure reason is recorded as the SDK error code joined to its message.
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687685133991L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                long startTime = System.currentTimeMillis();
                // A null or empty list is treated like a load error, because there is no ad to
                // wrap.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1687685133991L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept; any further ads in the list are ignored.
                drawFeedAd = list.get(0);
                // Request ids are taken from the ad's media extra info before wrapping, so they
                // are already in place when the listener is told the ad loaded.
                applyRequestIds(drawFeedAd.getMediaExtraInfo());
                // Lets the draw video's playback be interrupted by the user.
                drawFeedAd.setCanInterruptVideoPlay(true);
                // Storing the wrapper in nativeAdData is what lets the shared native rendering in
                // renderNativeView show this ad.
                nativeAdData = new CsjNativeAdWrapper(drawFeedAd, adListener, DrawFeedAdLoader.this);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1687685133991L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133991L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender origin) {
        long startTime = System.currentTimeMillis();
        INativeAdRender render = super.wrapperRender(origin);
        // A render that is already a VideoDrawStyle is returned as is, so it is not wrapped twice.
        if(render instanceof VideoDrawStyle){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687685133991L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return render;
        }

        // Without params or a banner container there is nowhere to host the video style, so the
        // parent's render is kept.
        ViewGroup containerView = params == null ? null : params.getBannerContainer();
        if (containerView == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1687685133991L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return render;
        }

        VideoDrawStyle style = new VideoDrawStyle(application, containerView);
        // Button colours are copied only when params provide them; a text colour of 0 counts as
        // unset and keeps the style's default.
        if(params.getDrawVideoBtnColors() != null) {
            style.setBtnBackgroundColors(params.getDrawVideoBtnColors());
        }
        if(params.getDrawVideoBtnTextColor() != 0){
            style.setBtnTextColor(params.getDrawVideoBtnTextColor());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133991L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return style;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The activity is needed for download-type ads; a null activity skips that step but still
        // renders.
        if (activity != null) {
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        renderNativeView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133991L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the raw ad JSON from the SDK's internal object via reflection.
     */
    protected JSONObject readRawAdJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The field is looked up on the class two levels above the ad's runtime class, so this
        // depends on the SDK's internal class layout and throws NoSuchFieldException if it
        // changes.
        Field field = drawFeedAd.getClass()
                .getSuperclass()
                .getSuperclass()
                .getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object fieldValue = field.get(drawFeedAd);
        // A no-argument method on the field's value is invoked, and its result is cast to
        // JSONObject; a different return type throws ClassCastException.
        JSONObject raw = (JSONObject) fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(fieldValue);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133991L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return raw;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The SDK ad is released before the parent cleanup, and the null check covers a loader
        // that never loaded an ad.
        if (drawFeedAd != null) {
            drawFeedAd.destroy();
        }
        super.destroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133991L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
