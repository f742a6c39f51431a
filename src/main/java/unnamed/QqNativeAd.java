/*
 * Wraps one native ad object from the QQ ad SDK (`com.qq.e`) so the app's shared ad layer can show
 * it. It hands the ad's text, images and video view to the caller, and it attaches the ad to the
 * caller's views so the SDK can track showing and clicking. A caller reads content, may call
 * getAdView to obtain a MediaView, then binds through onBindView or onBindViews, and finally calls
 * destroy. Show and click events from the SDK are passed to the superclass notifiers, and SDK
 * errors are sent to the statistics reporter. Video playback events are received but not passed
 * on.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.statistics.StatisticsReporter;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the fields adData and imageUrls, which are not declared here and are reached through
 * BaseAdWrapper. adData is the wrapped NativeUnifiedADData passed to the superclass constructor,
 * and every content getter reads from it.
 */
public class QqNativeAd extends BaseAdWrapper<NativeUnifiedADData> {
    /**
     * posId, adSource and adRequestId are read only when an SDK error is reported, so they tag
     * each error record with where the ad came from.
     */
    private final String posId;
    private final String adSource;
    private final String adRequestId;
    /**
     * Stays null until getAdView sees a video pattern. onBindViews binds video only when this
     * field is non-null, so getAdView must be called before binding for the video to be attached.
     */
    private MediaView mediaView;
    /**
     * May be null after construction; onBindViews then replaces it with a default option and keeps
     * that value for later binds.
     */
    private VideoOption videoOption;

    /**
     * Passes a null VideoOption, so any video binding later uses the SDK's default options.
     */
    public QqNativeAd(NativeUnifiedADData obj, String posId, String adSource, String adRequestId, IAdListener adListener) {
        this(obj, null, posId, adSource, adRequestId, adListener);
    }

    public QqNativeAd(NativeUnifiedADData obj, VideoOption videoOption, String posId, String adSource,
                         String adRequestId, IAdListener adListener) {
        // The listener goes to the superclass; notifyAdShowed and notifyAdClicked in the event
        // listener below depend on it.
        super(obj, adListener);
        this.posId = posId;
        this.adSource = adSource;
        this.adRequestId = adRequestId;
        this.videoOption = videoOption;
    }

    @Override
    protected void onBindView(ViewGroup container, View imgView) {
        long methodStart = System.currentTimeMillis();
        boolean hadOverridden = false;
        try {
            // Looks up a method declared on BaseAdWrapper that takes (ViewGroup, List).
            // getDeclaredMethod throws NoSuchMethodException when no such method exists, so
            // hadOverridden becomes true only when the lookup succeeds, and in that case this
            // method binds nothing.
            BaseAdWrapper.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            hadOverridden = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Delegate to the list variant only when the reflective lookup fails
        if(!hadOverridden) {
            LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Wraps the single image view as the only element of the list. In the branch of
            // onBindViews that creates a new container, clickableViews.get(0) is then this image.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(imgView);
            onBindViews(container, clickableViews);
        }

        long methodEnd = System.currentTimeMillis();
        if(methodEnd - methodStart >1687685133740L){
            System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }

    @Override
    protected void onBindViews(ViewGroup container, List<View> clickableViews) {
        long methodStart = System.currentTimeMillis();
        // A null container returns before anything is bound. No SDK event listener is set in that
        // case, so no show or click callbacks will arrive.
        if (container == null) {
            long methodEnd = System.currentTimeMillis();
            if(methodEnd - methodStart >1687685133740L){
                System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Context context = container.getContext();
        // Reuses an ad container that already sits among the caller's ancestors, so the SDK gets a
        // NativeAdContainer without the caller's layout having to be changed.
        NativeAdContainer nativeAdContainer = findAdContainer(container);
        List<View> adClickViews;
        if(nativeAdContainer == null) {
            nativeAdContainer = new NativeAdContainer(context);
            // With no container among the ancestors, a new one is added to the caller's container.
            // It is sized to fill its parent.
            container.addView(nativeAdContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // A small proxy view inside the ad container receives the SDK click; the caller's first view forwards to it
            View clickView = new View(context);
            adClickViews = new ArrayList<>();
            // Only this proxy view is registered with the SDK in this branch. The caller's views
            // are not registered and reach the ad only through the forwarding listener set below.
            adClickViews.add(clickView);

            final int containerMarginPx = QqNativeAd.containerMarginPx;
            // The proxy view is containerMarginPx wide and high. That size is 15 dp converted to
            // pixels.
            nativeAdContainer.addView(clickView, containerMarginPx, containerMarginPx);
            // clickableViews must not be empty, or get(0) throws IndexOutOfBoundsException. Only
            // the first view forwards clicks. Any further views in the list do nothing in this
            // branch.
            clickableViews.get(0).setOnClickListener(view -> performClickAndTrack(clickView, view));
        } else {
            // When an existing container was found, the caller's own views are registered as the
            // clickable views.
            adClickViews = clickableViews;
        }
        LogUtils2.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + clickableViews.size());
        // Binding happens before the event listener and the media view are set, and both of those
        // are attached to the same adData afterwards. The null argument leaves the layout of the
        // SDK's own views to the SDK.
        adData.bindAdToView(context, nativeAdContainer, null, adClickViews);
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                long methodStart = System.currentTimeMillis();
                // Exposure reported by the SDK becomes the superclass's show notification.
                notifyAdShowed();
                long methodEnd = System.currentTimeMillis();
                if(methodEnd - methodStart >1687685133739L){
                    System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long methodStart = System.currentTimeMillis();
                // A click reported by the SDK becomes the superclass's click notification, whether
                // it came through the proxy view or through a registered caller view.
                notifyAdClicked();
                long methodEnd = System.currentTimeMillis();
                if(methodEnd - methodStart >1687685133739L){
                    System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADError(AdError adError) {
                long methodStart = System.currentTimeMillis();
                // The message is the numeric error code, then a fixed decoded separator, then the
                // SDK's message text.
                String errorMsg = adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg();
                // Uses the application context from AdConfigManager rather than the view's
                // context. The record is tagged with the three identifiers stored at construction.
                StatisticsReporter.getInstance(AdConfigManager.getContext()).report(1, posId, adSource, adRequestId, errorMsg);

                long methodEnd = System.currentTimeMillis();
                if(methodEnd - methodStart >1687685133739L){
                    System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADStatusChanged() {
                long methodStart = System.currentTimeMillis();
                long methodEnd = System.currentTimeMillis();
                if(methodEnd - methodStart >1687685133739L){
                    System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // Video is bound only if getAdView already created mediaView. Otherwise a video ad binds
        // without its media view.
        if(mediaView != null) {
            if(videoOption == null) {
                // The default option is stored in the field, so a second bind reuses the same
                // instance instead of building a new one.
                videoOption = new VideoOption.Builder().build();
            }
            // None of these media callbacks reaches the ad listener, so video start, completion
            // and errors are invisible to callers.
            adData.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                    long methodStart = System.currentTimeMillis();
                    long methodEnd = System.currentTimeMillis();
                    if(methodEnd - methodStart >1687685133739L){
                        System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoLoading() {
                    long methodStart = System.currentTimeMillis();
                    long methodEnd = System.currentTimeMillis();
                    if(methodEnd - methodStart >1687685133739L){
                        System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoReady() {
                    long methodStart = System.currentTimeMillis();
                    long methodEnd = System.currentTimeMillis();
                    if(methodEnd - methodStart >1687685133739L){
                        System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoLoaded(int i) {
                    long methodStart = System.currentTimeMillis();
                    long methodEnd = System.currentTimeMillis();
                    if(methodEnd - methodStart >1687685133739L){
                        System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoStart() {
                    long methodStart = System.currentTimeMillis();
                    long methodEnd = System.currentTimeMillis();
                    if(methodEnd - methodStart >1687685133739L){
                        System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPause() {
                    long methodStart = System.currentTimeMillis();
                    long methodEnd = System.currentTimeMillis();
                    if(methodEnd - methodStart >1687685133739L){
                        System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoResume() {
                    long methodStart = System.currentTimeMillis();
                    long methodEnd = System.currentTimeMillis();
                    if(methodEnd - methodStart >1687685133739L){
                        System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoCompleted() {
                    long methodStart = System.currentTimeMillis();
                    long methodEnd = System.currentTimeMillis();
                    if(methodEnd - methodStart >1687685133739L){
                        System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoError(AdError adError) {
                    long methodStart = System.currentTimeMillis();
                    long methodEnd = System.currentTimeMillis();
                    if(methodEnd - methodStart >1687685133739L){
                        System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoStop() {
                    long methodStart = System.currentTimeMillis();
                    long methodEnd = System.currentTimeMillis();
                    if(methodEnd - methodStart >1687685133739L){
                        System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoClicked() {
                    long methodStart = System.currentTimeMillis();
                    long methodEnd = System.currentTimeMillis();
                    if(methodEnd - methodStart >1687685133739L){
                        System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }


        long methodEnd = System.currentTimeMillis();
        if(methodEnd - methodStart >1687685133740L){
            System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return;
    }

    /**
     * Fires the proxy view's click so the SDK registers an ad click. It then records the click on
     * the view the user actually touched with the analytics helper, because that view's own click
     * listener was replaced.
     */
    private static void performClickAndTrack(View clickView, View view) {
        long methodStart = System.currentTimeMillis();
        clickView.performClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long methodEnd = System.currentTimeMillis();
        if(methodEnd - methodStart >1687685133740L){
            System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Computed once when the class loads. It gives the pixel size of the proxy click view.
     */
    private static final int containerMarginPx = UnitConverter.dpToPx(15.0F);

    /**
     * Searches only the ancestors, starting at container.getParent(), so the container itself is
     * never checked. layer runs from 0 to 5, so at most six ancestors are examined. A
     * NativeAdContainer seven levels up is not found, and a new container is created instead.
     */
    private NativeAdContainer findAdContainer(ViewGroup container) {
        long methodStart = System.currentTimeMillis();
        ViewParent parentView = container.getParent();
        int layer = 0;
        while (parentView != null && layer <= 5) {
            if(parentView instanceof NativeAdContainer) {
                long methodEnd = System.currentTimeMillis();
                if(methodEnd - methodStart >1687685133740L){
                    System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return (NativeAdContainer) parentView;
            }
            parentView = parentView.getParent();
            layer++;
        }

        long methodEnd = System.currentTimeMillis();
        if(methodEnd - methodStart >1687685133740L){
            System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void destroy() {
        long methodStart = System.currentTimeMillis();

        // Any exception from the SDK's destroy is swallowed, so destroy never throws to the
        // caller. adData is not cleared afterwards.
        if(adData != null) {
            try {
                adData.destroy();
            } catch (Exception e) {
            }
        }
        long methodEnd = System.currentTimeMillis();
        if(methodEnd - methodStart >1687685133740L){
            System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public int getAdTagResId() {
        long methodStart = System.currentTimeMillis();
        long methodEnd = System.currentTimeMillis();
        if(methodEnd - methodStart >1687685133740L){
            System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    @Override
    public String getTitle() {
        long methodStart = System.currentTimeMillis();
        String title;
        // Prefers the app name from getAppMiitInfo() when that info exists and the name is
        // non-empty. Otherwise it falls back to the ad's own title, which getAdvertiser also
        // returns.
        if(adData.getAppMiitInfo() != null && !TextUtils.isEmpty(adData.getAppMiitInfo().getAppName())) {
            title = adData.getAppMiitInfo().getAppName();
            long methodEnd = System.currentTimeMillis();
            if(methodEnd - methodStart >1687685133740L){
                System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return title;
        }
        title = adData.getTitle();
        long methodEnd = System.currentTimeMillis();
        if(methodEnd - methodStart >1687685133740L){
            System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getDescription() {
        long methodStart = System.currentTimeMillis();
        // Returned as the SDK gives it, with no fallback when it is null or empty.
        String desc = adData.getDesc();
        long methodEnd = System.currentTimeMillis();
        if(methodEnd - methodStart >1687685133740L){
            System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    @Override
    public String getIconUrl() {
        long methodStart = System.currentTimeMillis();
        String iconUrl = adData.getIconUrl();
        long methodEnd = System.currentTimeMillis();
        if(methodEnd - methodStart >1687685133740L){
            System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    @Override
    public List<String> getImageUrls() {
        long methodStart = System.currentTimeMillis();
        // Built once and cached in imageUrls, so later calls return the same list object. Changes
        // a caller makes to that list are seen by every later caller.
        if(imageUrls == null) {
            imageUrls = new ArrayList<>();
            List<String> imgList = adData.getImgList();
            // A non-empty image list wins. Otherwise the single image URL is added as the only
            // entry, even when it is null, so the result never comes back empty.
            if(imgList != null && !imgList.isEmpty()) {
                imageUrls.addAll(imgList);
            } else {
                imageUrls.add(adData.getImgUrl());
            }
        }
        List<String> ret = imageUrls;
        long methodEnd = System.currentTimeMillis();
        if(methodEnd - methodStart >1687685133740L){
            System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getCallToAction() {
        long methodStart = System.currentTimeMillis();
        // A fixed decoded string, not taken from the ad data, so every ad from this wrapper shows
        // the same call to action.
        String callToAction = StringDecoder.decode(new byte[]{}, new byte[]{});
        long methodEnd = System.currentTimeMillis();
        if(methodEnd - methodStart >1687685133740L){
            System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callToAction;
    }

    @Override
    public boolean isDownloadAd() {
        long methodStart = System.currentTimeMillis();
        // Download ads are identified by the SDK's app-ad flag.
        boolean isDownloadAd = adData.isAppAd();
        long methodEnd = System.currentTimeMillis();
        if(methodEnd - methodStart >1687685133740L){
            System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isDownloadAd;
    }

    @Override
    public String getAdvertiser() {
        long methodStart = System.currentTimeMillis();
        // Uses the ad title, so advertiser and title match whenever getTitle falls back to the
        // title.
        String advertiser = adData.getTitle();
        long methodEnd = System.currentTimeMillis();
        if(methodEnd - methodStart >1687685133740L){
            System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return advertiser;
    }

    @Override
    public String getButtonText() {
        long methodStart = System.currentTimeMillis();
        // Like getCallToAction, this is a fixed decoded string and is the same for every ad.
        String buttonText = StringDecoder.decode(new byte[]{}, new byte[]{});
        long methodEnd = System.currentTimeMillis();
        if(methodEnd - methodStart >1687685133740L){
            System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buttonText;
    }

    @Override
    public View getAdView() {
        long methodStart = System.currentTimeMillis();
        // The pattern type is read on each call, and that type decides whether a media view is
        // offered.
        int patternType = adData.getAdPatternType();
        // Only this pattern type renders into a MediaView
        if(patternType == 2) {
            // Created once with the application context and then reused. The instance the caller
            // places in its layout is then the same one onBindViews binds.
            if (mediaView == null) {
                mediaView = new MediaView(AdConfigManager.getContext());
            }
            long methodEnd = System.currentTimeMillis();
            if(methodEnd - methodStart >1687685133740L){
                System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return mediaView;
        }
        // Every other pattern type returns null, so the caller should show the images from
        // getImageUrls instead of a media view.
        long methodEnd = System.currentTimeMillis();
        if(methodEnd - methodStart >1687685133740L){
            System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
