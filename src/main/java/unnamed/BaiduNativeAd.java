/*
 * Adapts a Baidu NativeResponse, held in the inherited adData field, to the BaseAdWrapper
 * contract. The getters forward title, description, icon, logo, brand and action type straight
 * from the response. onBindView falls back to onBindViews, which registers the click views with
 * the SDK. The SDK's click and exposure callbacks then feed notifyAdClicked and notifyAdShowed on
 * the base class. getImageUrls caches its list in imageUrls, and getAdView builds a single
 * XNativeView only for ads with a playable video. Every method records the time at entry and
 * prints the elapsed time only when it exceeds a fixed constant.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Typed on NativeResponse so the inherited adData field is the SDK response that every getter
 * reads from.
 */
public class BaiduNativeAd extends BaseAdWrapper<NativeResponse> {
    /**
     * Used only to construct the XNativeView in getAdView; getCallToAction reads its strings
     * through AdConfigManager's context instead.
     */
    private final Context context;
    /**
     * Created lazily on the first getAdView call for a video ad and reused afterwards, so the SDK
     * item is attached and rendered only once; it stays null for ads without video.
     */
    protected XNativeView videoView;

    public BaiduNativeAd(Context context, NativeResponse nativeResponse, IAdListener adListener) {
        super(nativeResponse, adListener);
        this.context = context;
    }

    @Override
    protected void onBindView(ViewGroup container, View logoIconView) {
        // Start of the timing pattern that every method here repeats around its real work.
        long currentTimeMillis = System.currentTimeMillis();
        boolean hasOverloadBindViews = false;
        try {
            // getDeclaredMethod sees only methods declared directly on BaseAdWrapper, with a name
            // from the decoder and parameters (ViewGroup, List); a lookup that finds it sets the
            // flag, and a miss throws NoSuchMethodException, which is caught and printed below.
            BaseAdWrapper.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            hasOverloadBindViews = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Only when the lookup failed is the single logo view wrapped in a one-element list and
        // handed to onBindViews, so SDK registration always goes through the list-based path.
        if (!hasOverloadBindViews) {
            LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> list = new ArrayList<>();
            list.add(logoIconView);
            onBindViews(container, list);
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        long duration = currentTimeMillis2 - currentTimeMillis;
        // The elapsed milliseconds are compared against a fixed constant and printed only when
        // that constant is exceeded; the same check closes every method and callback in this
        // class.
        if (duration > 1687685133796L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onBindViews(ViewGroup container, final List<View> clickViewList) {
        long currentTimeMillis = System.currentTimeMillis();
        // With a null response or a null or empty list, nothing is registered, but the timing
        // check still runs.
        if (adData != null && clickViewList != null && clickViewList.size() > 0) {
            // When no container is given, one is inferred from the first click view: the view
            // itself if it is a ViewGroup, otherwise its parent cast to ViewGroup, otherwise null
            // when the view is detached.
            if (container == null) {
                View tempView = clickViewList.get(0);
                if (tempView instanceof ViewGroup) {
                    container = (ViewGroup) tempView;
                } else if (tempView.getParent() != null) {
                    container = (ViewGroup) tempView.getParent();
                } else {
                    container = null;
                }
            }
            // A final copy is needed so the anonymous listener can capture it; both branches of
            // the conditional yield the container itself.
            final ViewGroup finalContainer = container != null ? container : null;
            // The same list is passed as both view-list arguments, so every click view is also
            // registered in the second role.
            adData.registerViewForInteraction(finalContainer, clickViewList, clickViewList, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdClick() {
                    long currentTimeMillis = System.currentTimeMillis();
                    LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Forwards the SDK click to the wrapper's own listener through the base class.
                    notifyAdClicked();
                    long currentTimeMillis2 = System.currentTimeMillis();
                    long duration = currentTimeMillis2 - currentTimeMillis;
                    if (duration > 1687685133795L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposed() {
                    long currentTimeMillis = System.currentTimeMillis();
                    LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The impression is reported to the SDK against the same container used at
                    // registration, before the wrapper's listeners hear that the ad was shown.
                    adData.recordImpression(finalContainer);
                    notifyAdShowed();
                    long currentTimeMillis2 = System.currentTimeMillis();
                    long duration = currentTimeMillis2 - currentTimeMillis;
                    if (duration > 1687685133795L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposureFailed(int reason) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long currentTimeMillis2 = System.currentTimeMillis();
                    long duration = currentTimeMillis2 - currentTimeMillis;
                    if (duration > 1687685133795L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADStatusChanged() {
                    long currentTimeMillis = System.currentTimeMillis();
                    LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long currentTimeMillis2 = System.currentTimeMillis();
                    long duration = currentTimeMillis2 - currentTimeMillis;
                    if (duration > 1687685133795L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdUnionClick() {
                    long currentTimeMillis = System.currentTimeMillis();
                    LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long currentTimeMillis2 = System.currentTimeMillis();
                    long duration = currentTimeMillis2 - currentTimeMillis;
                    if (duration > 1687685133795L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        long duration = currentTimeMillis2 - currentTimeMillis;
        if (duration > 1687685133796L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis();
        long duration = currentTimeMillis2 - currentTimeMillis;
        if (duration > 1687685133796L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdTagResId() {
        long currentTimeMillis = System.currentTimeMillis();
        // The ad tag comes from a bundled Baidu logo image resource rather than a URL.
        int viewType = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        long currentTimeMillis2 = System.currentTimeMillis();
        long duration = currentTimeMillis2 - currentTimeMillis;
        if (duration > 1687685133796L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewType;
    }

    @Override
    public String getAdTagUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        // The logo URL is fetched twice, once for the log line and once for the returned value.
        LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adData.getBaiduLogoUrl());
        String adIcon = adData.getBaiduLogoUrl();
        long currentTimeMillis2 = System.currentTimeMillis();
        long duration = currentTimeMillis2 - currentTimeMillis;
        if (duration > 1687685133796L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adIcon;
    }

    @Override
    public String getTitle() {
        long currentTimeMillis = System.currentTimeMillis();
        String title = adData.getTitle();
        long currentTimeMillis2 = System.currentTimeMillis();
        long duration = currentTimeMillis2 - currentTimeMillis;
        if (duration > 1687685133796L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getDescription() {
        long currentTimeMillis = System.currentTimeMillis();
        String desc = adData.getDesc();
        long currentTimeMillis2 = System.currentTimeMillis();
        long duration = currentTimeMillis2 - currentTimeMillis;
        if (duration > 1687685133796L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    @Override
    public String getIconUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        String baiduIconUrl = adData.getIconUrl();
        long currentTimeMillis2 = System.currentTimeMillis();
        long duration = currentTimeMillis2 - currentTimeMillis;
        if (duration > 1687685133796L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baiduIconUrl;
    }

    @Override
    public List<String> getImageUrls() {
        long currentTimeMillis = System.currentTimeMillis();
        // The list is built once and cached in imageUrls. A non-empty single image wins over the
        // multi-picture list. For example, image "a" with pictures [b, c] gives [a]; an empty
        // image with [b, c] gives [b, c]. With neither, an empty list is cached and returned on
        // every later call.
        if (this.imageUrls == null) {
            this.imageUrls = new ArrayList<>();
            if (!TextUtils.isEmpty(adData.getImageUrl())) {
                this.imageUrls.add(adData.getImageUrl());
            } else if (adData.getMultiPicUrls() != null && adData.getMultiPicUrls().size() > 0) {
                this.imageUrls.addAll(adData.getMultiPicUrls());
            }
        }
        List<String> list = this.imageUrls;
        long currentTimeMillis2 = System.currentTimeMillis();
        long duration = currentTimeMillis2 - currentTimeMillis;
        if (duration > 1687685133796L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    @Override
    public String getCallToAction() {
        long currentTimeMillis = System.currentTimeMillis();
        String btnText;
        // The label is chosen by isDownloadAd: the download string for action type 2, and the
        // detail string for every other type.
        if (isDownloadAd()) {
            btnText = AdConfigManager.getContext().getResources().getString(R.string.baidu_ad_btn_ad_download);
        } else {
            btnText = AdConfigManager.getContext().getResources().getString(R.string.baidu_ad_btn_ad_detail);
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        long duration = currentTimeMillis2 - currentTimeMillis;
        if (duration > 1687685133796L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btnText;
    }

    @Override
    public boolean isDownloadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // Only action type 2 counts as a download ad; every other value returns false.
        boolean isVideo = adData.getAdActionType() == 2;
        long currentTimeMillis2 = System.currentTimeMillis();
        long duration = currentTimeMillis2 - currentTimeMillis;
        if (duration > 1687685133796L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isVideo;
    }

    @Override
    public String getAdvertiser() {
        long currentTimeMillis = System.currentTimeMillis();
        String brandName = adData.getBrandName();
        long currentTimeMillis2 = System.currentTimeMillis();
        long duration = currentTimeMillis2 - currentTimeMillis;
        if (duration > 1687685133796L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public String getButtonText() {
        long currentTimeMillis = System.currentTimeMillis();
        // A constant decoded string that does not depend on the ad; the per-ad label comes from
        // getCallToAction.
        String buttonText = StringDecoder.decode(new byte[]{}, new byte[]{});
        long currentTimeMillis2 = System.currentTimeMillis();
        long duration = currentTimeMillis2 - currentTimeMillis;
        if (duration > 1687685133796L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buttonText;
    }

    @Override
    public View getAdView() {
        long currentTimeMillis = System.currentTimeMillis();
        View adView = null;
        // Video is used only when the response has a non-empty video URL and a positive duration;
        // otherwise this logs and returns null.
        if (TextUtils.isEmpty(adData.getVideoUrl()) || adData.getDuration() <= 0) {
            LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            if (videoView == null) {
                videoView = new XNativeView(context);
                videoView.setShowProgress(true);
                // These are ARGB ints: -7829368 is opaque gray (0xFF888888) for the bar, and
                // -16777216 is opaque black (0xFF000000) for its background.
                videoView.setProgressBarColor(-7829368);
                videoView.setProgressBackgroundColor(-16777216);
                videoView.setProgressHeightInDp(1);
                // The response must be attached before render so the view has an item to draw.
                videoView.setNativeItem(adData);
                videoView.render();
            }
            // Later calls return this same cached view without configuring or rendering it again.
            adView = videoView;
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        long duration = currentTimeMillis2 - currentTimeMillis;
        if (duration > 1687685133796L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }
}
