/*
 * Loads one feed ad through the Baidu native SDK, wraps the first response for display, and
 * reports bidding results back to that SDK. The constructor binds a native manager to the position
 * id. loadAfterInit then sets the app id and requests feed ads, and the listener either keeps the
 * first response and notifies adListener, or records the failure and hands over to the next source
 * through loadNext. For bidding sources the response's ECPM level becomes the current price, a
 * loss is reported in biddingECPMLoss, and a win is reported when the listener installed by doShow
 * sees the ad shown. nativeResponse and nativeAdData are written on a successful load and read by
 * show, reflection and loss reporting, so a load must succeed before those calls do anything
 * useful.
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

public class BaiduFeedAd extends BaseEcpmAdLoader {
    /**
     * Bound to positionId once at construction and reused for every load request of this loader.
     */
    private final BaiduNativeManager nativeManager;

    /**
     * First response of the most recent successful load; stays null until onNativeLoad stores one,
     * and the later steps check it before use.
     */
    private NativeResponse nativeResponse;

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        // The answer comes straight from the parent class; the elapsed-time check that follows
        // only prints and never changes the result.
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        // timing guard; the threshold is far beyond any real elapsed time
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685133802L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }

    public BaiduFeedAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                       AdWorkerParams adWorkerParams, String mDspName) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, mDspName);
        // Uses positionId as already set during the super(...) call, so the manager targets the
        // configured slot.
        nativeManager = new BaiduNativeManager(context, positionId);
    }


    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // FEED tells the base loader which kind of ad source this is.
        AdSourceType type = AdSourceType.FEED;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685133801L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // Request parameters come from the shared Baidu helper in the base class.
        RequestParameters requestParameters = buildBaiduRequestParams().build();
        // The app id is set before loadFeedAd so that the request is sent with the configured app
        // id.
        nativeManager.setAppSid(AdConfigManager.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> mNativeResponse) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is treated like an SDK failure: the failure is recorded and
                // the next source is tried, and onAdLoaded is never called.
                if (mNativeResponse == null || mNativeResponse.size() == 0) {
                    String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    loadFailStat(msg);
                    loadNext();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1687685133801L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only index 0 is used; with three responses, the second and third are ignored.
                nativeResponse = mNativeResponse.get(0);
                // Only bidding sources take their price from the response; the ECPM level string
                // is turned into a double by setEcpmFromString and stored as the current price for
                // comparison.
                if (isBiddingType()) {
                    double ecpm = setEcpmFromString(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // nativeAdData is assigned before onAdLoaded fires, so a listener that shows the
                // ad at once finds the data ready.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1687685133801L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, String msg) {
                long currentTimeMillis = System.currentTimeMillis();
                // The numeric code is put in front of the SDK message so that the failure record
                // carries both.
                msg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                LogUtils2.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1687685133801L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A no-fill result follows the same path as a failure: log, record, then loadNext.
            @Override
            public void onNoAd(int i, String msg) {
                long currentTimeMillis = System.currentTimeMillis();
                msg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                LogUtils2.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1687685133801L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Video download results are only logged; loading and showing do not wait on them.
            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1687685133801L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1687685133801L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Closing the landing page is reported to the listener as the ad being closed.
            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1687685133801L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685133801L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader lossAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // The parent's loss handling runs first; the SDK is only told about the loss when a
        // response was actually loaded, because there is nothing to report against otherwise.
        super.biddingECPMLoss(lossAdLoader);
        if (nativeResponse != null) {
            String strReasonFromPlatform = getEcpmStatus();
            HashMap<String, Object> lossMap = buildEcpmParams(lossAdLoader);
            LogUtils2.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    strReasonFromPlatform + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossMap.toString());
            // The reason comes from getEcpmStatus and the parameters from buildEcpmParams, which
            // is given the loader that won.
            nativeResponse.biddingFail(strReasonFromPlatform, lossMap);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685133801L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // reads the wrapped SDK object out of the response via reflection
        Object adObject = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685133801L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adObject;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (nativeAdData != null) {
            // AdListenerGroup wraps the existing adListener, so its callbacks still fire and only
            // onAdShowed gains extra work.
            nativeAdData.setAdListener(new AdListenerGroup(adListener, null) {
                @Override
                public void onAdShowed() {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The base show handling runs before the win is reported.
                    super.onAdShowed();
                    // The win is reported at show time, not at load time, and only for bidding
                    // sources that hold a response.
                    if (BaiduFeedAd.this.isBiddingType() && nativeResponse != null) {
                        LogUtils2.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                BaiduFeedAd.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                nativeResponse.getECPMLevel());
                        // The ECPM level read at load time is also passed as the winning price.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1687685133801L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // adStyle is set before renderNativeView is called, so the render step sees the value 2.
        adStyle = 2;
        renderNativeView();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1687685133801L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
