/*
 * Wraps the CSJ splash ad SDK in the bidding loader base class: it builds an AdSlot, loads the
 * splash, keeps the rendered CSJSplashAd, forwards SDK callbacks to the IAdListener and shows the
 * ad in the params' banner container. When the position config's useIcon flag is set, the slot is
 * sized to that container, and showing also wires a SplashClickEyeListener and the
 * SplashClickEyeManager singleton so the ad can shrink into a small view. Closing clears that
 * shared manager state unless the small view is on screen. splashAd stays null until
 * onSplashRenderSuccess, so doShow, getAdObject and getMediaExtraJson only have an ad after
 * loadAd's render callback has fired.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.utils.SplashClickEyeManager;
import com.telmeno.core.adcore.core.AdConfigManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 穿山甲SDK的SplashAd的包装类
 */
public class SplashAdWrapper extends CsjBiddingAdLoader {
    /**
     * Read once in the constructor; it picks buildAdSlot's branch and turns on click-eye setup,
     * close-time cleanup and reportAdStatus's check.
     */
    private final boolean useIcon;

    /**
     * Returns the reflected JSON from getMediaExtraJson, so any reflection failure or a null
     * splashAd surfaces here as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getMediaExtraJson();
    }

    public SplashAdWrapper(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                           AdWorkerParams params, String positionId) {
        super(context, adSource, positionConfigItem, adListener, params, positionId);
        // positionConfigItem must be non-null, since its flag is read here.
        useIcon = positionConfigItem.isUseIcon();
    }

    @Override
    protected String getBidRequestData() {
        // Builds a fresh slot by the same rules as loadAd, so the bidding token is requested for
        // the same slot shape; the extra arguments are passed as given.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true,  3);
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = buildAdSlot();

        // The final argument 5000 is the SDK's load timeout in milliseconds.
        createAdNative2().loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            // Left empty: success is only reported once rendering succeeds and a showable
            // CSJSplashAd exists.
            @Override
            public void onSplashLoadSuccess() {
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                int code = csjAdError.getCode();
                // On failure the base class moves on via loadNext, and the stat joins the error
                // code, a decoded string and the SDK message.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + csjAdError.getMsg());
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd splashAd) {
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The only place the outer splashAd field is set; doShow and the reflection helper
                // depend on it.
                SplashAdWrapper.this.splashAd = splashAd;
                applyRequestIds(splashAd.getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                // A download listener bound to this wrapper is attached only for interaction type
                // 4.
                if (splashAd.getInteractionType() == 4) {
                    splashAd.setDownloadListener(new AppDownloadListener(SplashAdWrapper.this));
                }

                // The show, click and close listener is attached after onAdLoaded has already been
                // sent.
                splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd splashAd) {
                        LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd splashAd) {
                        LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd splashAd, int closeType) {
                        LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + closeType);
                        // Runs on every close before the close type is examined.
                        reportAdStatus();
                        // Types 1, 3 and any unknown type end in onAdClosed, while 2 or 4 send
                        // onVideoFinish instead. For example, closeType 2 gives onVideoFinish and
                        // no onAdClosed.
                        if (closeType == 1) {
                            LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        } else if (closeType == 2 || closeType == 4) {
                            LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onVideoFinish();
                            }
                        } else if (closeType == 3) {
                            LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        } else {

                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        }


                        // If the small click-eye view is showing, the manager's splash info is
                        // kept so that view can keep using it. Otherwise, for useIcon ads, it is
                        // cleared.
                        boolean isShowing = SplashClickEyeManager.getInstance().isClickEyeShowing();
                        if (useIcon && !isShowing) {
                            SplashClickEyeManager.getInstance().clearSplashInfo();
                        }
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                int code = csjAdError.getCode();
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + csjAdError.getMsg());
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, 5000);
    }

    /**
     * The useIcon branch starts at 1080x1920 and replaces that with the container's size once it
     * is laid out. A 720x400 container gives 720x400, and a 0x0 container falls back to the app
     * screen size. With no container the slot keeps 1080x1920.
     */
    private AdSlot buildAdSlot() {
        AdSlot adSlot = null;
        if (useIcon) {
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setImageAcceptedSize(1080, 1920);

            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                int w = bannerContainer.getWidth();
                int h = bannerContainer.getHeight();
                if (w > 0 && h > 0) {
                    builder.setImageAcceptedSize(w, h);
                } else {
                    w = ScreenUtils.getAppScreenWidth();
                    h = ScreenUtils.getAppScreenHeight();
                    builder.setImageAcceptedSize(w, h);
                }
            }

            // A non-empty adm from the bidding flow is attached so the SDK loads that bid.
            if (!TextUtils.isEmpty(adm)) {
                builder.withBid(adm);
            }
            applyBidParams(builder);
            adSlot = builder.build();
        } else {
            // Without useIcon the base class builds the slot.
            adSlot = createAdSlot();
        }
        return adSlot;
    }

    /**
     * Only logs. When useIcon is set, the build is a debug build and the click-eye view is not
     * showing, it also shows a toast. If setupClickEye never ran, clickEyeManager is null and
     * nothing is reported.
     */
    private void reportAdStatus() {
        if (useIcon) {
            if (clickEyeManager != null) {
                boolean isShowing = clickEyeManager.isClickEyeShowing();
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + isShowing;
                LogUtils2.logWarn(null, msg);
                if (AdConfigManager.isDebug() && !isShowing) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            LogUtils2.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    private CSJSplashAd splashAd;

    /**
     * Does nothing unless the ad, params and banner container are all present. The click-eye setup
     * needs the splash view, which is taken after showSplashView.
     */
    @Override
    protected void doShow(Activity activity) {
        if (splashAd != null && params != null && params.getBannerContainer() != null) {
            splashAd.showSplashView(params.getBannerContainer());
            if (useIcon) {
                LogUtils2.logWarn(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                View splashView = splashAd.getSplashView();
                setupClickEye(activity, splashAd, splashView);
            } else {
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Set only in setupClickEye, so both fields stay null for ads shown without useIcon.
     */
    private SplashClickEyeListener clickEyeListener;
    private SplashClickEyeManager clickEyeManager;

    /**
     * Registers the listener on the ad and stores the ad, its raw view and the activity's decor
     * view in the singleton manager, which the close handling and the listener later read and
     * clear.
     */
    private void setupClickEye(Activity activity,
                               CSJSplashAd csjSplashAd, View rawSplashView) {
        if (csjSplashAd != null && rawSplashView != null) {
            clickEyeListener = new SplashClickEyeListener(activity,
                                                          csjSplashAd, params.getBannerContainer(),
                    rawSplashView, params.isShouldShowTTSplashAnim());
            csjSplashAd.setSplashClickEyeListener(clickEyeListener);
            clickEyeManager = SplashClickEyeManager.getInstance();
            clickEyeManager.setSplashInfo(csjSplashAd, rawSplashView, activity.getWindow().getDecorView());
        }
    }

    /**
     * Holds the activity through a SoftReference so this listener does not strongly keep it alive.
     * Ready-to-show marks the manager ready and starts the shrink animation, and close clears the
     * manager.
     */
    public static class SplashClickEyeListener implements CSJSplashAd.SplashClickEyeListener {
        private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        private SoftReference<Activity> activityRef;
        private CSJSplashAd splashAd;
        private ViewGroup container;
        private View splashView;

        private boolean showAnim = false;

        public SplashClickEyeListener(Activity activity, CSJSplashAd splashAd,
                                      ViewGroup container, View rawSplashView, boolean showAnim) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.container = container;
            this.splashView = rawSplashView;
            this.showAnim = showAnim;
        }

        /**
         * Returns quietly when the activity has already been collected.
         */
        private void finishActivity() {
            if (activityRef.get() == null) {
                return;
            }
            activityRef.get().finish();

        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd csjSplashAd) {
            LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Marks the manager ready before the animation starts.
            SplashClickEyeManager.getInstance().setClickEyeReady(true);
            showClickEyeView(csjSplashAd);
        }

        @Override
        public void onSplashClickEyeClick() {
            LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

        @Override
        public void onSplashClickEyeClose() {
            LogUtils2.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

            SplashClickEyeManager manager = SplashClickEyeManager.getInstance();
            manager.isClickEyeShowing();
            manager.clearSplashInfo();
        }


        private void showClickEyeView(CSJSplashAd csjSplashAd) {
            // Nothing is shown if the activity was collected or the ad or container is missing.
            // With showAnim false, no small view is shown at all.
            if (activityRef.get() == null || splashAd == null || container == null) {
                return;
            }
            if (!showAnim) {
                return;
            }
            SplashClickEyeManager.getInstance().startClickEyeAnimation(splashView, container, new SplashClickEyeManager.AnimationCallback() {
                @Override
                public void onAnimationStart(int progress) {
                }

                @Override
                public void onAnimationEnd() {
                    // The click-eye view is placed in the container only after the animation ends,
                    // and the manager's info is then cleared.
                    csjSplashAd.showSplashClickEyeView(container);
                    SplashClickEyeManager.getInstance().clearSplashInfo();
                }

            });
        }
    }

    /**
     * Null until a splash has rendered successfully.
     */
    @Override
    protected Object getAdObject() {
        return splashAd;
    }

    /**
     * Reads a private field, named by a decoded string, declared on the superclass of the ad's
     * runtime class, and makes it accessible to do so. It then calls a declared no-argument
     * method, also named by a decoded string, on that field's value. The result is cast to
     * JSONObject. A null ad, a missing field or method, or a different return type throws.
     */
    protected JSONObject getMediaExtraJson() throws Throwable {
        Field fGetAdObject = splashAd.getClass().getSuperclass().getDeclaredField(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        fGetAdObject.setAccessible(true);
        Object jsonObj = fGetAdObject.get(splashAd);
        Method getterMethod = jsonObj.getClass().getDeclaredMethod(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) getterMethod.invoke(jsonObj);
    }

}
