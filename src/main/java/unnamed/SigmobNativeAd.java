/*
 * Wraps a Sigmob native ad so the host ad framework can render and track it. initMediaView builds
 * the MediaViewLayout that getAdView returns and, from the ad's pattern type, prepares either an
 * image slot or video mode. onBindViews reads that state, so initMediaView should run first.
 * Exposure and click callbacks from the SDK are forwarded through the base class's notify methods,
 * and show errors go to the listener. The text getters mostly read straight from the ad data.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.media.MediaViewLayout;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.sigmobcore.R;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdData;

import java.util.ArrayList;
import java.util.List;

public class SigmobNativeAd extends BaseAdWrapper<WindNativeAdData> {
    private MediaViewLayout mediaView;
    private List<ImageView> imageViews;
    /**
     * Set only by initMediaView, and true only for pattern type 1.
     */
    private boolean videoMode;

    public SigmobNativeAd(WindNativeAdData entity, IAdListener listener) {
        super(entity, listener);

    }

    @Override
    protected void onBindViews(ViewGroup container, List<View> clickViews) {
        // The same clickViews list is passed for both view-list arguments.
        adData.bindViewForInteraction(container, clickViews, clickViews, null, new NativeADEventListener() {
            @Override
            public void onAdExposed() {
                notifyAdShowed();
            }

            @Override
            public void onAdClicked() {
                notifyAdClicked();
            }

            @Override
            public void onAdDetailShow() {
            }

            @Override
            public void onAdDetailDismiss() {
            }

            @Override
            public void onAdError(WindAdError windAdError) {
                if (adListener != null) {
                    // Listeners implementing IAdListener2 get the SDK error code and message
                    // wrapped in ErrorInfo. A plain IAdListener only gets the no-argument call.
                    if (adListener instanceof IAdListener2) {
                        ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(windAdError.getErrorCode(), windAdError.getMessage()));
                    } else {
                        adListener.onAdShowFailed();
                    }
                }
            }
        });
        //注册imageview
        if (imageViews != null) {
            adData.bindImageViews(imageViews, 0);
        }
        // In video mode, mediaView must already be non-null, which only initMediaView guarantees.
        if (videoMode) {
            adData.bindMediaView(mediaView.getMediaContainer(), new WindNativeAdData.NativeADMediaListener() {
                @Override
                public void onVideoLoad() {

                }

                @Override
                public void onVideoError(WindAdError windAdError) {

                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoResume() {

                }

                @Override
                public void onVideoCompleted() {

                }
            });
        }
    }

    void initMediaView(Activity activity) {
        mediaView = new MediaViewLayout(activity);
        // The layout takes the parent's full width, wraps its height and is centered in a
        // FrameLayout parent.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mediaView.setLayoutParams(lp);
        // A pattern type other than 1, 2 or 3 leaves imageViews null and videoMode false.
        // onBindViews then binds neither images nor media.
        int adPatternType = adData.getAdPatternType();
        // 3 and 2 are image patterns, 1 is video
        if (adPatternType == 3 || adPatternType == 2) {
            ImageView imageView = new ImageView(activity);
            imageViews = new ArrayList<>();
            imageViews.add(imageView);
            // The image fills the container's width and wraps its height.
            mediaView.getMediaContainer().addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            videoMode = false;
            LogUtils2.log(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (adPatternType == 1) {
            videoMode = true;
            LogUtils2.log(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void destroy() {
        if(adData != null) {
            // Exceptions from the SDK's destroy are swallowed so teardown does not throw.
            try {
                adData.destroy();
            } catch(Exception ex) {
            }
        }
    }

    @Override
    public int getAdTagResId() {
        return R.drawable.sceneadsdk_module_sigmob_ad_tag;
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
        // Callers always get null here, not an empty list, and must handle that.
        return null;
    }

    @Override
    public String getCallToAction() {
        return adData.getCTAText();
    }

    @Override
    public boolean isDownloadAd() {
        return false;
    }

    @Override
    public String getAdvertiser() {
        // Reuses the title, so the advertiser and the title are always the same string.
        return adData.getTitle();
    }

    @Override
    public String getButtonText() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public View getAdView() {
        // Returns null until initMediaView has run.
        return mediaView;
    }
}
