/*
 * Loads one Baidu feed (native) ad for this position, keeps it for display, and reports bidding
 * prices and outcomes back to the Baidu SDK. The constructor creates a BaiduNativeManager for
 * positionId. loadAfterInit sends a screen-width 16:9 request, and the callback stores the first
 * NativeResponse, wraps it in a BaiduNativeAd held in nativeAdData, and notifies adListener. Every
 * failure path calls loadFailStat and then loadNext. doShow, biddingECPMLoss and getAdObject all
 * read nativeResponse, so they depend on a load having succeeded first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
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

public class BaiduFeedAdapter extends BaseEcpmAdLoader {
    /**
     * Created once per adapter in the constructor and reused for every load of this position.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list, and then holds only that list's
     * first element.
     */
    private NativeResponse nativeResponse;
    /**
     * Returns the base class result unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long end = System.currentTimeMillis();
        if ((end - start) > 1687685133807L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return supportCalculateECPM;
    }

    /**
     * positionId is base-class state, so it can only be read after super(...) has run; the manager
     * is then bound to that position for the adapter's lifetime.
     */
    public BaiduFeedAdapter(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener, AdWorkerParams params, String s) {
        super(context, source, item, listener, params, s);
        nativeManager = new BaiduNativeManager(context, positionId, true);
    }

    /**
     * Only starts an asynchronous load; the result arrives later through the FeedAdListener
     * callbacks, after this method has returned.
     */
    @Override
    protected void loadAfterInit() {
        long start = System.currentTimeMillis();
        // Width of the app's screen area in pixels, used as the requested ad width.
        int screenWidth = ScreenUtils.getAppScreenWidth();
        RequestParameters.Builder builder = this.buildBaiduRequestParams();
        int expectW = screenWidth;
        // 16:9 aspect ratio
        int expectH = (int) (expectW / 1.7777778F);
        // For example, a width of 1080 gives 1080 / 1.7777778 = 607.5, which the int cast
        // truncates to a height of 607.
        RequestParameters requestParameters = builder.setWidth(expectW).setHeight(expectH).build();
        // The app sid is set on every load, before loadFeedAd, so that each request uses the value
        // currently held by AdConfigManager.
        nativeManager.setAppSid(AdConfigManager.getInstance().getBaiduAppSid());

        // Each failure callback below records the failure with loadFailStat and then calls
        // loadNext, so the loading chain moves on instead of stalling on this source.
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long start = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // A null or empty list is handled as a failed load, not as a success.
                if (list == null || list.size() == 0) {
                    String error_msg = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    loadFailStat(error_msg);
                    loadNext();

                    long end = System.currentTimeMillis();
                    if ((end - start) > 1687685133806L) {
                        System.out.println(end - start + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                } else {
                    // Only the first response is used; any further responses in the list are
                    // ignored.
                    nativeResponse = list.get(0);
                    // The price is set only in bidding mode, where the ECPM level string from the
                    // SDK is converted by setEcpmFromString and recorded as this source's current
                    // price.
                    if (isBiddingType()) {
                        double eCPM = setEcpmFromString(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(eCPM);
                    }
                     // adListener is attached at creation, and doShow later replaces it with a
                     // wrapper that also reports bidding success.
                     nativeAdData = new BaiduNativeAd(context,nativeResponse, adListener);

                    // The cast requires the SDK to return an XAdNativeResponse. Any other
                    // NativeResponse type throws ClassCastException here, before onAdLoaded is
                    // reached.
                    XAdNativeResponse xadNativeResponse = (XAdNativeResponse) nativeResponse;
                    xadNativeResponse.preloadVideoMaterial();
                    // adListener may be null, in which case the load succeeds silently.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }

                    long end = System.currentTimeMillis();
                    if ((end - start) > 1687685133806L) {
                        System.out.println(end - start + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                }
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                long start = System.currentTimeMillis();
                String error_msg = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtils2.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error_msg);
                loadFailStat(error_msg);
                loadNext();

                long end = System.currentTimeMillis();
                if ((end - start) > 1687685133806L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                long start = System.currentTimeMillis();
                String error_msg = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtils2.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error_msg);
                loadFailStat(error_msg);
                loadNext();

                long end = System.currentTimeMillis();
                if ((end - start) > 1687685133806L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long start = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long end = System.currentTimeMillis();
                if ((end - start) > 1687685133806L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long start = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long end = System.currentTimeMillis();
                if ((end - start) > 1687685133806L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long start = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long end = System.currentTimeMillis();
                if ((end - start) > 1687685133806L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });

        long end = System.currentTimeMillis();
        if ((end - start) > 1687685133806L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader loader) {
        long start = System.currentTimeMillis();
        super.biddingECPMLoss(loader);
        if (nativeResponse != null) {
            String reason = getEcpmStatus();
            HashMap maps = buildEcpmParams(loader);
            LogUtils2.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + maps.toString());
            nativeResponse.biddingFail(reason, maps);
        }

        long end = System.currentTimeMillis();
        if ((end - start) > 1687685133806L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    protected Object getAdObject() throws Throwable {
        long start = System.currentTimeMillis();
        Object invoke = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

        long end = System.currentTimeMillis();
        if ((end - start) > 1687685133806L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return invoke;
    }

    @Override
    protected boolean isVideo() {
        long start = System.currentTimeMillis();

        long end = System.currentTimeMillis();
        if ((end - start) > 1687685133806L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        if (this.params != null && this.params.getBannerContainer() != null) {
            if (nativeAdData != null) {
                // The wrapper is installed before renderNativeView, so the show event passes
                // through it. It calls super.onAdShowed first so the original adListener is still
                // notified, and only then reports biddingSuccess with the response's own ECPM
                // level.
                nativeAdData.setAdListener(new AdListenerGroup(adListener, null) {
                    @Override
                    public void onAdShowed() {
                        long start = System.currentTimeMillis();
                        super.onAdShowed();
                        // Success is reported only in bidding mode and only when a response
                        // exists.
                        if (BaiduFeedAdapter.this.isBiddingType() && nativeResponse != null) {
                            LogUtils2.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdapter.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }

                        long end = System.currentTimeMillis();
                        if ((end - start) > 1687685133806L) {
                            System.out.println(end - start + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                });
            }
            // Called whenever the container exists, even if nativeAdData is null and no wrapper
            // was installed.
            renderNativeView();

            long end = System.currentTimeMillis();
            if ((end - start) > 1687685133807L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        } else {
            // Logs the error, records it with loadFailStat, and calls loadNext, following the same
            // sequence as a failed load.
            String error_msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils2.logError(AD_LOG_TAG, error_msg);
            loadFailStat(error_msg);
            loadNext();

            long end = System.currentTimeMillis();
            if ((end - start) > 1687685133806L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

    }

    @Override
    protected AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.FEED;

        long end = System.currentTimeMillis();
        if ((end - start) > 1687685133807L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return adSourceType;
    }

}
