/*
 * Loads one Baidu native feed ad for a configured position and hands it to the shared ad pipeline.
 * The constructor builds a BaiduNativeManager for the position id. loadAfterInit requests a feed
 * ad, and its listener either stores the first NativeResponse and wraps it in a BaiduNativeAd, or
 * records the failure and calls loadNext. The stored response is shared state read later by
 * getAdObject, biddingECPMLoss and the show listener that doShow installs, so those have a
 * response only after a successful load. In bidding mode the response's ECPM level sets the source
 * price on load, and is reported back to the SDK as a win on show or as a loss through
 * biddingECPMLoss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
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
import java.util.List;

/**
 * Fields such as positionId, context, adListener and nativeAdData, and helpers such as
 * loadFailStat, loadNext and renderNativeView, are inherited rather than declared here.
 */
public class BaiduFeedAdLoader extends BaseEcpmAdLoader {
    /**
     * Bound to the position id at construction, so every request made by loadAfterInit goes
     * through this one manager.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Null until onNativeLoad receives a non-empty list; from then on it holds the first response,
     * which bidding reports and getAdObject use.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String str) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, str);
        // positionId is read after super(...) returns, so it holds whatever the parent constructor
        // set.
        this.nativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // Request parameters come from the inherited buildBaiduRequestParams builder. The app SID
        // is set on the manager before loadFeedAd, so the request carries the value held by
        // AdConfigManager.
        RequestParameters build = buildBaiduRequestParams().build();
        this.nativeManager.setAppSid(AdConfigManager.getInstance().getBaiduAppSid());
        // The outcome is delivered only through these callbacks, not as a return value of
        // loadFeedAd.
        this.nativeManager.loadFeedAd(build, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.logInfo(BaiduFeedAdLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is treated as a load failure, the same as onNativeFail: the
                // failure is recorded, then loadNext is called, and nativeResponse is left
                // unchanged.
                if (list == null || list.size() == 0) {
                    BaiduFeedAdLoader.this.loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    BaiduFeedAdLoader.this.loadNext();
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1687685133804L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is kept; any further entries in the list are ignored.
                BaiduFeedAdLoader.this.nativeResponse = list.get(0);
                // For bidding positions, setEcpmFromString converts the SDK's ECPM level string
                // and the result becomes the current source price. This happens before onAdLoaded
                // is signalled.
                if (BaiduFeedAdLoader.this.isBiddingType()) {
                    BaiduFeedAdLoader baiduFeedAdLoader = BaiduFeedAdLoader.this;
                    double ecpmFromString = baiduFeedAdLoader.setEcpmFromString(baiduFeedAdLoader.nativeResponse.getECPMLevel());
                    BaiduFeedAdLoader.this.setCurADSourceEcpmPrice(ecpmFromString);
                }
                BaiduFeedAdLoader baiduFeedAdLoader2 = BaiduFeedAdLoader.this;
                // nativeAdData is built before onAdLoaded fires, so a listener reacting to the
                // load finds the ad ready. adListener may be null, hence the guard.
                baiduFeedAdLoader2.nativeAdData = new BaiduNativeAd(baiduFeedAdLoader2.context, BaiduFeedAdLoader.this.nativeResponse, BaiduFeedAdLoader.this.adListener);
                if (BaiduFeedAdLoader.this.adListener != null) {
                    BaiduFeedAdLoader.this.adListener.onAdLoaded();
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1687685133804L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, String str2) {
                long currentTimeMillis = System.currentTimeMillis();
                // The failure text is the numeric error code, then a decoded string, then the SDK
                // message. The same text is logged and passed to loadFailStat.
                String str3 = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str2;
                LogUtils2.logError(BaiduFeedAdLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + str3);
                BaiduFeedAdLoader.this.loadFailStat(str3);
                BaiduFeedAdLoader.this.loadNext();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1687685133804L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String str2) {
                long currentTimeMillis = System.currentTimeMillis();
                // Handled the same way as onNativeFail: a no-fill is recorded as a failure and
                // loading moves on through loadNext.
                String str3 = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str2;
                LogUtils2.logError(BaiduFeedAdLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + str3);
                BaiduFeedAdLoader.this.loadFailStat(str3);
                BaiduFeedAdLoader.this.loadNext();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1687685133804L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.logInfo(BaiduFeedAdLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1687685133804L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.logError(BaiduFeedAdLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1687685133804L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                // Closing the landing page triggers nothing beyond the elapsed-time check.
                long currentTimeMillis = System.currentTimeMillis();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1687685133804L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687685133804L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Always FEED, whatever the load state.
        AdSourceType type = AdSourceType.FEED;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687685133804L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected Object getAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads a field, named by a decoded string, from the stored NativeResponse through
        // reflection. Any reflection failure propagates to the caller through the declared
        // Throwable.
        Object adObject = ReflectUtils.reflect(this.nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687685133804L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adObject;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // The parent's loss handling runs first. The SDK is told of the loss only if a response
        // was loaded, since biddingFail is a method on that response.
        super.biddingECPMLoss(adLoader);
        if (this.nativeResponse != null) {
            // The status from getEcpmStatus and the map that buildEcpmParams builds from the given
            // loader are logged and then sent unchanged to biddingFail.
            String ecpmStatus = getEcpmStatus();
            HashMap buildEcpmParams = buildEcpmParams(adLoader);
            LogUtils2.logDebug(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmStatus + StringDecoder.decode(new byte[]{}, new byte[]{}) + buildEcpmParams.toString());
            this.nativeResponse.biddingFail(ecpmStatus, buildEcpmParams);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687685133804L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // When a native ad exists, its listener is replaced by a group that forwards to
        // adListener. Show events still reach the original listener, and the group adds the
        // bidding-win report.
        if (this.nativeAdData != null) {
            this.nativeAdData.setAdListener(new AdListenerGroup(this.adListener, null) {
                @Override
                public void onAdShowed() {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Forwarding to adListener happens first. Then, for bidding positions with a
                    // loaded response, the win is reported using the response's own ECPM level as
                    // the price.
                    super.onAdShowed();
                    if (BaiduFeedAdLoader.this.isBiddingType() && BaiduFeedAdLoader.this.nativeResponse != null) {
                        LogUtils2.logDebug(BaiduFeedAdLoader.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader.this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader.this.nativeResponse.getECPMLevel());
                        BaiduFeedAdLoader.this.nativeResponse.biddingSuccess(BaiduFeedAdLoader.this.nativeResponse.getECPMLevel());
                    }
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1687685133804L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Rendering runs even when nativeAdData is null; in that case no win-report listener has
        // been installed.
        renderNativeView();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687685133804L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        // Delegates to the parent, so this loader adds nothing to the decision.
        boolean isSupportCalculateECPM = super.isSupportCalculateECPM();
        // elapsed-time check; the threshold is never reached in practice
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1687685133804L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSupportCalculateECPM;
    }
}
