package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapts an SDK NativeResponse held in adData to the BaseAdWrapper interface, reading text and
 * image fields from it and turning its click and exposure callbacks into notifyAdClicked and
 * notifyAdShowed.
 */
public class BaiduNativeAd2 extends BaseAdWrapper<NativeResponse>{

    public BaiduNativeAd2(NativeResponse ad, IAdListener callback) {
        super(ad, callback);
    }


    @Override
    public String getAdTagUrl() {
        return adData.getBaiduLogoUrl();
    }
    
    @Override
    public String getTitle() {
        return adData.getTitle();
    }

    @Override
    public String getDescription() {
        return adData.getDesc();
    }

    @Override
    public String getIconUrl() {
        return adData.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        // The list is built once and cached. A single image URL wins over the multi-picture list,
        // and when neither exists the cached list stays empty rather than null, so later calls do
        // not look again.
        if(imageUrls == null) {
            imageUrls = new ArrayList<>();
            if (!TextUtils.isEmpty(adData.getImageUrl())) {
                imageUrls.add(adData.getImageUrl());
            } else if (adData.getMultiPicUrls() != null && adData.getMultiPicUrls().size() > 0) {
                // multiple pictures case
                imageUrls.addAll(adData.getMultiPicUrls());
            } 
        }
        return imageUrls;
    }

    @Override
    public String getCallToAction() {
        // The label depends only on isDownloadAd, and the lookup needs AdConfigManager to already
        // hold the application.
        int resID = isDownloadAd()?R.string.baidu_ad_btn_ad_download:R.string.baidu_ad_btn_ad_detail;
        return AdConfigManager.getApplication().getResources().getString(resID);
    }

    @Override
    public boolean isDownloadAd() {
        // Only action type 2 counts as a download ad; every other value gives the detail label in
        // getCallToAction.
        return adData.getAdActionType() == 2;
    }

    @Override
    public String getAdvertiser() {
        return adData.getBrandName();
    }

    @Override
    public String getButtonText() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public View getAdView() {
        return null;
    }

    @Override
    public void destroy() {
        // do nothing
    }

    @Override
    public int getAdTagResId() {
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }
    @Override
    protected void onBindView(ViewGroup container, View nativeView) {
        boolean bMatched = true;
        try {
            // Reflection looks for a method declared on BaseAdWrapper that takes a ViewGroup and a
            // List. This method binds anything itself only when that lookup throws
            // NoSuchMethodException.
            BaseAdWrapper.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            bMatched = false;
        }
        // fall back to binding the single view when the list variant is missing
        if (!bMatched) {
            LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Wraps the single native view in a list so the list-based binding treats it as the
            // only clickable view.
            List<View> cts = new ArrayList<>();
            cts.add(nativeView);
            onBindViews(container, cts);
        }
    }

    @Override
    protected void onBindViews(ViewGroup container, List<View> clickableViews) {
        // Either guard returns before registration, so no click or exposure callback will ever
        // reach the listeners.
        if(adData == null) {
            return;
        }
        if(clickableViews == null || clickableViews.size() <= 0) {
            return;
        }
        // With no container, the first clickable view is used if it is a ViewGroup; otherwise its
        // parent is cast to ViewGroup.
        if(container == null) {
            View firstView = clickableViews.get(0);
            if(firstView instanceof ViewGroup) {
                container = (ViewGroup)firstView;
            } else {
                container = (ViewGroup)firstView.getParent();
            }
        }
        // Copied into a final local so the anonymous listener can capture it, since container may
        // be reassigned above.
        final View adView = container;
        // The same list is passed for both view arguments, so every clickable view is also
        // registered as a creative view.
        adData.registerViewForInteraction(container, clickableViews, clickableViews,
                new NativeResponse.AdInteractionListener() {
                    @Override
                    public void onAdClick() {
                        LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        notifyAdClicked();
                    }

                    @Override
                    public void onAdUnionClick() {

                    }

                    @Override
                    public void onADExposed() {
                        LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The impression is recorded against the container before listeners are
                        // told the ad was shown.
                        adData.recordImpression(adView);
                        notifyAdShowed();
                    }

                    @Override
                    public void onADExposureFailed(int i) {

                    }

                    @Override
                    public void onADStatusChanged() {

                    }

                });
    }
}
