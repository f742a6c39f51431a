/*
 * Adapts a Kuaishou native ad (KsNativeAd) to BaseAdWrapper. The getters read the title,
 * description, icon, images, call-to-action and source straight from the inherited adData. Binding
 * registers the given views with the SDK, so that its click and show callbacks reach
 * notifyAdClicked and notifyAdShowed. onBindView sends a single view into onBindViews only when a
 * reflective lookup on BaseAdWrapper fails. Every method also times itself and prints the elapsed
 * milliseconds only when they pass a fixed threshold, which never changes what it returns.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.kuaishoucore.R;

import java.util.ArrayList;
import java.util.List;

public class KsNativeAdWrapper extends BaseAdWrapper<KsNativeAd>
{

    /**
     * Passes the SDK ad and the listener up to BaseAdWrapper; every getter below reads the ad back
     * through the inherited adData field.
     */
    public KsNativeAdWrapper(KsNativeAd ksNativeAd, IAdListener listener) {
        super(ksNativeAd, listener);
    }

    /**
     * Binds one view. If BaseAdWrapper declares a method with the decoded name taking a ViewGroup
     * and a List, nothing else happens here. If that method is missing, the view is wrapped in a
     * one-element list and handed to onBindViews, so it becomes the only clickable view.
     */
    @Override
    protected void onBindView(ViewGroup adContainer, View view) {
        long startTime = System.currentTimeMillis();
        boolean success = false;
        // 通过反射检查基类方法是否存在
        try {
            // getDeclaredMethod only sees methods declared on BaseAdWrapper itself, not inherited
            // ones. A NoSuchMethodException is printed and leaves success false.
            BaseAdWrapper.class.getDeclaredMethod(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                ViewGroup.class,
                List.class);
            success = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // The fallback path logs a warning first, then binds the view as the sole entry of a fresh
        // list.
        if (!success) {
            LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{},
                new byte[]{}));
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(view);
            onBindViews(adContainer, clickableViews);
        }
        // This timing tail repeats in every method of the class. It prints elapsed plus a decoded
        // suffix only above the constant and has no effect on the method's result.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133280L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));

    }

    /**
     * Registers clickableViews with the SDK only when adData is set and the list holds at least
     * one view. Otherwise nothing is registered, and no click or show callback will ever reach
     * this wrapper.
     */
    @Override
    protected void onBindViews(ViewGroup adContainer, List<View> clickableViews) {
        long startTime = System.currentTimeMillis();
        if (adData != null && clickableViews != null && clickableViews.size() > 0)
        {
            ViewGroup container = adContainer;
            // With no container given, the first clickable view stands in for it: the view itself
            // if it is a ViewGroup, else its parent, else null. For example, a TextView inside a
            // FrameLayout yields that FrameLayout.
            if(container == null){
                View mostView = clickableViews.get(0);
                if (mostView instanceof ViewGroup) {
                    container = (ViewGroup) mostView;
                } else if(mostView.getParent() != null){
                    container = (ViewGroup) mostView.getParent();
                } else {
                    container = null;
                }
            }
            // The listener passed here is the only bridge from SDK events to the wrapper's notify
            // methods; the download dialog hooks only time themselves.
            adData.registerViewForInteraction(container, clickableViews, new KsNativeAd.AdInteractionListener()
            {
                // Each SDK click is forwarded as notifyAdClicked, without looking at the view or
                // ad the SDK passes.
                @Override
                public void onAdClicked(View view, KsNativeAd ad) {
                    long startTime = System.currentTimeMillis();
                    notifyAdClicked();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1687685133280L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));

                }

                // Each SDK show event is forwarded as notifyAdShowed.
                @Override
                public void onAdShow(KsNativeAd ad) {
                    long startTime = System.currentTimeMillis();
                    notifyAdShowed();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1687685133280L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));

                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    long startTime = System.currentTimeMillis();
                    // Always returns false, whatever listener the SDK passes in.
                    boolean useDefaultDownloadDialog = false;
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1687685133280L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));

                    return useDefaultDownloadDialog;
                }

                @Override
                public void onDownloadTipsDialogShow() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1687685133280L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));

                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1687685133280L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));

                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133280L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));

    }

    /**
     * Only times itself; the wrapped ad and its registered views are not released here.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133280L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));

    }

    @Override
    public int getAdTagResId() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133280L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));

        // The ad tag icon is a fixed drawable from this module's resources, the same for every ad.
        return R.drawable.sceneadsdk_kuaishow_ks_ad_tag;
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        // The title is the ad's app name, passed through unchanged.
        String appName = adData.getAppName();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133280L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));

        return appName;
    }

    @Override
    public String getDescription() {
        long startTime = System.currentTimeMillis();
        String adDescription = adData.getAdDescription();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133280L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));

        return adDescription;
    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        String appIconUrl = adData.getAppIconUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133280L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));

        return appIconUrl;
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        // Built once. The first call fills imageUrls from the ad's image list, and later calls
        // return that same list. A null image list still leaves an empty list cached, so the SDK
        // is not asked again.
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
            List<KsImage> imageList = adData.getImageList();
            if (imageList != null) {
                for (KsImage image : imageList) {
                    imageUrls.add(image.getImageUrl());
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133280L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));

        return imageUrls;
    }

    @Override
    public String getCallToAction() {
        long startTime = System.currentTimeMillis();
        String actionDescription = adData.getActionDescription();
        // A null or empty action description is replaced by a decoded fallback text, so callers
        // get the fallback rather than an empty label.
        if (TextUtils.isEmpty(actionDescription)) {
            actionDescription = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133280L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));

        return actionDescription;
    }

    @Override
    public boolean isDownloadAd() {
        long startTime = System.currentTimeMillis();
        // True only when the SDK reports interaction type 1; every other type gives false.
        boolean isVideo = adData.getInteractionType() == 1;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133280L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));

        return isVideo;
    }

    @Override
    public String getAdvertiser() {
        long startTime = System.currentTimeMillis();
        // The advertiser shown is the ad's source string, passed through unchanged.
        String adSource = adData.getAdSource();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133280L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));

        return adSource;
    }

    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        // The button text is a fixed decoded string that never comes from the ad.
        String text = StringDecoder.decode(new byte[]{},
                new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133280L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));

        return text;
    }

    /**
     * Exposes the wrapped SDK ad to callers that need calls this wrapper does not cover.
     */
    public KsNativeAd getKsNativeAd() {
        long startTime = System.currentTimeMillis();
        KsNativeAd ksNativeAd = adData;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133280L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));

        return ksNativeAd;
    }

    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        // 设置视频播放相关的参数
        KSAdVideoPlayConfigImpl adVideoPlayConfig = new KSAdVideoPlayConfigImpl();
        // 关闭视频声音
        adVideoPlayConfig.setVideoSoundEnable(false);
        // Each call builds a new play config and asks the SDK for a new video view, created with
        // the context held by AdConfigManager.
        View view = adData.getVideoView(AdConfigManager.getContext(), adVideoPlayConfig);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133280L) System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                new byte[]{}));

        return view;
    }

}
