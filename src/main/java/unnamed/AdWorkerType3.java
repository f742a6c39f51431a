/*
 * Loads one native template ad through the ad SDK's NativeExpressAD and places it into the banner
 * container from the worker params. loadAd builds a listener that turns SDK callbacks into
 * adListener events, keeps the first returned view in expressView, and passes its eCPM and extra
 * info to the bidding base class. When nothing is returned, it hands over to the next loader.
 * doShow must run after a successful load: it renders the kept view, wraps it in a centred
 * FrameLayout and registers a detach hook that destroys it; win and loss notifications and the
 * reflective advertiser lookup act on the same expressView.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

/**
 * 优量汇原生模板广告的广告适配器
 */
public class AdWorkerType3 extends BiddingAdLoader {

    public AdWorkerType3(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener nextLoader, AdWorkerParams params, String sceneAdId) {
        super(ctx, adSource, adPositionItem, nextLoader, params, sceneAdId);
    }

    //==========================广告加载回调相关===============================//

    @Override
    protected void loadAd() {

        // This anonymous listener is the only path by which load results reach this worker; every
        // callback reads the shared adListener when it fires, so each one checks it for null
        // first.
        NativeExpressAD.NativeExpressADListener widgetImpressionListener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                //广告请求失败
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Reports a tracking event with an empty URL and code 3 on failure; what those
                // arguments mean is decided inside reportTrackingUrl.
                reportTrackingUrl("", 0, 3);

                // Hands the request to the next loader before recording the failure stat, whose
                // message joins the numeric error code and the SDK's message around a decoded
                // separator.
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {

                //得到广告
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // A null or empty list counts as no fill and falls through to the next loader
                // without setting loadSucceed.
                if (list == null || list.isEmpty()) {
                    loadNext();
                } else {
                    // Only the first view is kept, since loadAD below asks for a single ad.
                    expressView = list.get(0);

                    AdData adData = expressView.getBoundData();
                    // applyEcpmPrice is called only when the SDK bound ad data to the view; the
                    // request id below is applied either way.
                    if (adData != null) {
                        int price = adData.getECPM();
                        String priceLevel = adData.getECPMLevel();

                        applyEcpmPrice(price, priceLevel);
                    }

                    applyPlacementRequestId(expressView.getExtraInfo());

                    // The flag is set before the listener is told, so any check of it made from
                    // inside onAdLoaded already sees true.
                    loadSucceed = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
            }

            // Render results are only logged; a render failure triggers neither loadNext nor a
            // listener callback, so the wrapper added in doShow stays in the container.
            @Override
            public void onRenderFail(NativeExpressADView adView) {
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Exposure, not render success, is what reports onAdShowed to the listener.
            @Override
            public void onADExposure(NativeExpressADView adView) {
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }

            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };

        // Prefers the activity when one is set and falls back to the application context for the
        // SDK constructor.
        ContextWrapper act = activity != null ? activity : application;


        // Width in dp defaults to 320. A measured container gives its inner width instead: 1080 px
        // with 30 px padding per side leaves 1020 px, about 340 dp at density 3. A container not
        // yet laid out reports width 0, so px is not positive and 320 stays.
        int intWidth = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup viewGroup = params.getBannerContainer();
            int px = viewGroup.getWidth() - viewGroup.getPaddingLeft() - viewGroup.getPaddingRight();
            if (px > 0) {
                intWidth = SizeUtils.px2dp(px);
            }
        }


        NativeExpressAD nativeExpressAD;
        // With no bid token the plain constructor is used; with one, the token variant loads the
        // ad tied to that bid.
        if (TextUtils.isEmpty(bidToken)) {
            nativeExpressAD = new NativeExpressAD(act,
                    new ADSize(intWidth, ADSize.AUTO_HEIGHT),
                    positionId,
                    widgetImpressionListener);
        } else {
            nativeExpressAD = new NativeExpressAD(act,
                    new ADSize(intWidth, ADSize.AUTO_HEIGHT),
                    positionId,
                    widgetImpressionListener,
                    bidToken);
        }

        // Auto-play policy 0 and muted playback only affect video creatives; the meaning of 0 is
        // defined by the SDK.
        VideoOption videoOption = new VideoOption.Builder().setAutoPlayPolicy(0)
                .setAutoPlayMuted(true).build();

        nativeExpressAD.setVideoOption(videoOption);

        // Requests exactly one ad, matching the single view kept in onADLoaded.
        nativeExpressAD.loadAD(1);

    }


    //==========================广告加载回调相关===============================//


    //==========================广告展示实例相关===============================//
    private NativeExpressADView expressView;


    @Override
    public void destroy() {
        super.destroy();
        // a shown view is destroyed once it leaves the window (doShow)
        if (expressView != null && expressView.getParent() == null) {
            destroyView();
        }
    }

    /**
     * 广告展示实例在使用完毕之后用于销毁清理状态
     */
    private void destroyView() {
        // The null check covers a destroy that follows a failed or unfinished load.
        if (expressView != null) {
            expressView.destroy();
        }

    }

    //==========================广告展示实例相关===============================//


    //==========================有关竞价信息相关===============================//

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return readAdvertisersInfo();
    }

    // 通过反射逐层读取广告视图内部的广告主信息
    protected JSONObject readAdvertisersInfo() throws Throwable {


        // Each step reads a named field from the previous object's own class; the last reads from
        // the superclass of the third object's class and casts to JSONObject. A missing field
        // throws, and getAdvertisersInformation passes that on through its throws clause.
        Object adObject = ReflectionUtils.getFieldValue(expressView, expressView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object innerObject = ReflectionUtils.getFieldValue(adObject, adObject.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object nestedObject = ReflectionUtils.getFieldValue(innerObject, innerObject.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) ReflectionUtils.getFieldValue(nestedObject, nestedObject.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    @Override
    protected void notifyBiddingWin() {

        if (expressView !=null) {
            // Sends the biddingPrice held by the base class; nothing is sent when no view was
            // loaded.
            expressView.sendWinNotification(biddingPrice);
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // True because onADLoaded supplies an eCPM from the bound ad data.
        return true;
    }

    @Override
    protected void notifyBiddingLoss(String win_conveys, int price) {
        if (expressView != null) {
            LogUtils2.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + win_conveys + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            // Passes the winning price, reason code 1 and win_conveys straight to the SDK's loss
            // notification.
            expressView.sendLossNotification(price, 1, win_conveys);
        }
    }

    //==========================有关竞价信息相关===============================//


    //==========================广告视图添加到容器并交给渲染===============================//

    @Override
    protected void doShow(Activity activity) {
        // A second call after showing does nothing, because the view then has a parent.
        if (expressView != null && expressView.getParent() == null && this.params != null) {
            ViewGroup viewGroup = this.params.getBannerContainer();
            if (viewGroup != null) {
                // Rendering is requested before the view is attached; the outcome arrives in
                // onRenderSuccess or onRenderFail.
                expressView.render();

                FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);

                // The wrapper spans the container's width and wraps its height, and the ad view is
                // centred inside it.
                FrameLayout frameLayout = new FrameLayout(activity);
                llp.gravity = Gravity.CENTER;

                viewGroup.addView(frameLayout, llp);

                FrameLayout.LayoutParams vlp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                vlp.gravity = Gravity.CENTER;
                frameLayout.addView(expressView, vlp);

                // Ties the view's lifetime to the wrapper: destroyView runs through this hook,
                // which is why destroy leaves alone any view that still has a parent.
                com.telmeno.core.adcore.ad.controller.DetachDestroyHelper.register(frameLayout, expressView, () -> destroyView());
            }
        }
    }

    //==========================广告视图添加到容器并交给渲染===============================//


}
