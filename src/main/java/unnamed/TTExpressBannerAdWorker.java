/*
 * Loads a Pangle template-rendered banner through the SDK's native-express API, renders it, and on
 * show places the rendered view in the host's banner container. loadAd and getBidRequestData both
 * use buildAdSlot, so a bidding token and the later load describe the same slot. The load callback
 * keeps the first ad, wires the download and interaction listeners, then calls render. Only
 * onRenderSuccess stores the view and its size and reports onAdLoaded, while load errors, empty
 * results and render failures move on through loadNext. doShow needs a successful render and an
 * activity, and destroy releases the SDK ad that readAdvertiserJson reads through reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲模板渲染 Banner 广告。
 */
public class TTExpressBannerAdWorker extends CsjBiddingAdLoader {

    /**
     * The first ad of the latest successful load, set in onNativeExpressAdLoad, used by doShow and
     * readAdvertiserJson, and set back to null by destroy.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Created once per load and applied again in doShow, so click and show events still reach
     * adListener after show replaces the ad's listeners.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    /**
     * Rendered size in pixels. Both stay 0 until a render succeeds, and doShow then adds the view
     * without an explicit size.
     */
    private int expressWidth, expressHeight;
    /**
     * The view handed to onRenderSuccess. doShow adds it only while it has no parent, so a second
     * show of an attached view adds nothing.
     */
    private View expressView;

    /**
     * All arguments go to the parent unchanged. A non-empty adm later makes buildAdSlot attach it
     * to the request with withBid.
     */
    public TTExpressBannerAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams requestParams, String adm) {
        super(ctx, adSource, positionConfigItem, adListener, requestParams, adm);
    }

    /**
     * Fetches the token synchronously for a slot built exactly as loadAd builds it, so the token
     * matches the code id, width and bid params of the later load.
     */
    @Override
    protected String getBidRequestData() {
        long jsMethodHookTime = System.currentTimeMillis();
        AdSlot slot = buildAdSlot();
        final String token = TTAdSdk.getAdManager().getBiddingToken(slot, true, 5);
        long jsMethodHookCost = System.currentTimeMillis() - jsMethodHookTime;
        if (jsMethodHookCost > 1687685133977L) {
            System.out.println(jsMethodHookCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    /**
     * The request is asynchronous, so this method returns right after it is made. Every outcome
     * arrives later through the listener below.
     */
    @Override
    protected void loadAd() {
        long jsMethodHookTime = System.currentTimeMillis();
        AdSlot slot = buildAdSlot();
        createAdNative2().loadNativeExpressAd(
                slot,
                new TTAdNative.NativeExpressAdListener() {
                    // A load error is recorded for statistics as the code joined to the message,
                    // then loadNext hands the request to the next step in the parent's chain.
                    @Override
                    public void onError(int code, String message) {
                        long jsMethodHookTime = System.currentTimeMillis();
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        LogUtils2.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        loadNext();
                        long jsMethodHookCost = System.currentTimeMillis() - jsMethodHookTime;
                        if (jsMethodHookCost > 1687685133977L) {
                            System.out.println(jsMethodHookCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        long jsMethodHookTime = System.currentTimeMillis();
                        // A null or empty list counts as a failure and goes to loadNext. Unlike
                        // onError, it records no failure statistic.
                        if (ads == null || ads.isEmpty()) {
                            loadNext();
                            long jsMethodHookCost = System.currentTimeMillis() - jsMethodHookTime;
                            if (jsMethodHookCost > 1687685133977L) {
                                System.out.println(jsMethodHookCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Only the first ad is kept, which matches the slot's ad count of 1.
                        expressAd = ads.get(0);
                        // Request ids come from the ad's media extra info, before any render or
                        // show happens.
                        applyRequestIds(expressAd.getMediaExtraInfo());
                        expressAd.setDownloadListener(new AppDownloadListener(TTExpressBannerAdWorker.this));
                        // These callbacks drive the outcome after render. Render success reports
                        // loaded, render failure falls through to loadNext, and show and click are
                        // forwarded when adListener is set.
                        interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                long jsMethodHookTime = System.currentTimeMillis();
                                if (adListener != null) {
                                    adListener.onAdClicked();
                                }
                                long jsMethodHookCost = System.currentTimeMillis() - jsMethodHookTime;
                                if (jsMethodHookCost > 1687685133977L) {
                                    System.out.println(jsMethodHookCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                long jsMethodHookTime = System.currentTimeMillis();
                                if (adListener != null) {
                                    adListener.onAdShowed();
                                }
                                long jsMethodHookCost = System.currentTimeMillis() - jsMethodHookTime;
                                if (jsMethodHookCost > 1687685133977L) {
                                    System.out.println(jsMethodHookCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                                long jsMethodHookTime = System.currentTimeMillis();
                                LogUtils2.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                                loadNext();
                                long jsMethodHookCost = System.currentTimeMillis() - jsMethodHookTime;
                                if (jsMethodHookCost > 1687685133977L) {
                                    System.out.println(jsMethodHookCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onRenderSuccess(View view, float w, float h) {
                                long jsMethodHookTime = System.currentTimeMillis();
                                expressView = view;
                                // The callback's width and height pass through
                                // UnitConverter.dpToPx before storage, because doShow uses them
                                // directly as layout params, which Android measures in pixels.
                                expressWidth = UnitConverter.dpToPx(w);
                                expressHeight = UnitConverter.dpToPx(h);
                                LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (adListener != null) {
                                    adListener.onAdLoaded();
                                }
                                long jsMethodHookCost = System.currentTimeMillis() - jsMethodHookTime;
                                if (jsMethodHookCost > 1687685133977L) {
                                    System.out.println(jsMethodHookCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        };
                        expressAd.setExpressInteractionListener(interactionListener);
                        // render() completes through the listener above. A load that never renders
                        // successfully never reports onAdLoaded.
                        expressAd.render();
                        long jsMethodHookCost = System.currentTimeMillis() - jsMethodHookTime;
                        if (jsMethodHookCost > 1687685133977L) {
                            System.out.println(jsMethodHookCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
        );
        long jsMethodHookCost = System.currentTimeMillis() - jsMethodHookTime;
        if (jsMethodHookCost > 1687685133977L) {
            System.out.println(jsMethodHookCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Builds the slot shared by the bidding token and the load. Only the width is chosen here, and
     * the real height comes back in onRenderSuccess.
     */
    private AdSlot buildAdSlot() {
        long jsMethodHookTime = System.currentTimeMillis();
        // 默认宽度，容器有可用宽度时改用容器内容宽度
        int expressViewWidth = 320;

        // The container width minus its horizontal padding becomes the requested width. For
        // example, 1080 px with 24 px padding on each side gives 1032 px, which pxToDp converts. A
        // container not yet laid out reports width 0, so the default of 320 stays.
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (container != null) {
            int width = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            if (width > 0) {
                expressViewWidth = UnitConverter.pxToDp(width);
            }
        }

        // The height is passed as 0, so only the width is requested. The ad count of 1 is why the
        // load callback reads just the first ad.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, 0)
                .setImageAcceptedSize(640, 320);
        // withBid is added only when adm has text. Otherwise the slot is a plain request for
        // positionId.
        if (!TextUtils.isEmpty(adm)) {
            builder.withBid(adm);
        }
        // applyBidParams runs on the same builder after withBid and before build, so its settings
        // are part of the built slot.
        applyBidParams(builder);
        AdSlot result = builder.build();
        long jsMethodHookCost = System.currentTimeMillis() - jsMethodHookTime;
        if (jsMethodHookCost > 1687685133977L) {
            System.out.println(jsMethodHookCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected void doShow(final Activity activity) {
        long jsMethodHookTime = System.currentTimeMillis();
        // With no activity, show stops early. The dislike callback and the wrapper FrameLayout
        // below both need it.
        if (activity == null) {
            LogUtils2.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long jsMethodHookCost = System.currentTimeMillis() - jsMethodHookTime;
            if (jsMethodHookCost > 1687685133977L) {
                System.out.println(jsMethodHookCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The listeners are attached again at show time, and the dislike callback is bound to this
        // activity. When the ad was destroyed or never loaded, this step is skipped.
        if (expressAd != null) {
            expressAd.setDownloadListener(new AppDownloadListener(this));
            expressAd.setExpressInteractionListener(interactionListener);
            //dislike设置
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    long jsMethodHookTime = System.currentTimeMillis();
                    if (null != expressAd) {
                        View expressContainer = expressAd.getExpressAdView();
                        ViewUtils.removeFromParent(expressContainer);
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                    long jsMethodHookCost = System.currentTimeMillis() - jsMethodHookTime;
                    if (jsMethodHookCost > 1687685133977L) {
                        System.out.println(jsMethodHookCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onShow() {
                    long jsMethodHookTime = System.currentTimeMillis();
                    long jsMethodHookCost = System.currentTimeMillis() - jsMethodHookTime;
                    if (jsMethodHookCost > 1687685133977L) {
                        System.out.println(jsMethodHookCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onCancel() {
                    long jsMethodHookTime = System.currentTimeMillis();
                    long jsMethodHookCost = System.currentTimeMillis() - jsMethodHookTime;
                    if (jsMethodHookCost > 1687685133977L) {
                        System.out.println(jsMethodHookCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

            });
        }
        // Nothing is attached unless a render succeeded and the view has no parent. Android throws
        // IllegalStateException when a view that already has a parent is added.
        if (expressView != null && expressView.getParent() == null) {
            // Without a banner container there is no place for the view, so show ends without
            // reporting anything.
            if (params == null || params.getBannerContainer() == null) {
                long jsMethodHookCost = System.currentTimeMillis() - jsMethodHookTime;
                if (jsMethodHookCost > 1687685133977L) {
                    System.out.println(jsMethodHookCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            ViewGroup container = params.getBannerContainer();
            // The wrapper fills the container's width and wraps its content's height. The cast
            // works because containerParams was created as FrameLayout.LayoutParams.
            ViewGroup.LayoutParams containerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            FrameLayout putInBox  = new FrameLayout(activity);
            ((FrameLayout.LayoutParams)containerParams).gravity = Gravity.CENTER;
            // Each show that passes the checks adds a new wrapper to the container. The ad view
            // then goes into that wrapper rather than straight into the container.
            container.addView(putInBox, containerParams);

            // With a known rendered size, the view gets exactly those pixels, centered in the
            // wrapper. Otherwise addView applies the wrapper's default params.
            if (expressWidth > 0 && expressHeight > 0) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(expressWidth, expressHeight);
                params.gravity = Gravity.CENTER;
                putInBox.addView(expressView, params);
            } else {
                putInBox.addView(expressView);
            }
        }
        long jsMethodHookCost = System.currentTimeMillis() - jsMethodHookTime;
        if (jsMethodHookCost > 1687685133977L) {
            System.out.println(jsMethodHookCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通过反射从广告对象的内部成员中读取信息。
     */
    protected JSONObject readAdvertiserJson() throws Throwable {
        // Returns null before any load or after destroy. Reflection errors such as a missing field
        // or method are not caught and reach the caller as Throwable.
        long jsMethodHookTime = System.currentTimeMillis();
        if (expressAd == null) {
            long jsMethodHookCost = System.currentTimeMillis() - jsMethodHookTime;
            if (jsMethodHookCost > 1687685133977L) {
                System.out.println(jsMethodHookCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // When the superclass's first interface is TTNativeExpressAd, the field is looked up on
        // the runtime class, otherwise on its superclass. getDeclaredField sees only fields
        // declared on that exact class.
        Class<?>[] interfaceList = expressAd.getClass().getSuperclass().getInterfaces();
        Class<?> expressAdColl;
        if (interfaceList != null && interfaceList.length > 0 && interfaceList[0]== TTNativeExpressAd.class) {
            expressAdColl = expressAd.getClass();
        } else {
            expressAdColl = expressAd.getClass().getSuperclass();
        }

        Field innerField = expressAdColl.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        innerField.setAccessible(true);

        // The field's value is read from this ad instance. The method looked up on that value is
        // invoked with no arguments, and its result is cast to JSONObject, so any other type fails
        // with ClassCastException.
        Object inner = innerField.get(expressAd);
        Method infoMethod = inner.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject result = (JSONObject) infoMethod.invoke(inner);
        long jsMethodHookCost = System.currentTimeMillis() - jsMethodHookTime;
        if (jsMethodHookCost > 1687685133978L) {
            System.out.println(jsMethodHookCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Delegates to readAdvertiserJson, so a null before load and any reflection exception pass
        // through unchanged.
        long jsMethodHookTime = System.currentTimeMillis();
        final JSONObject infoJson = readAdvertiserJson();
        long jsMethodHookCost = System.currentTimeMillis() - jsMethodHookTime;
        if (jsMethodHookCost > 1687685133978L) {
            System.out.println(jsMethodHookCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return infoJson;
    }

    @Override
    public void destroy() {
        // The parent is destroyed first, then the SDK ad. Setting the ad to null makes
        // readAdvertiserJson return null and makes doShow skip the listener setup afterwards.
        long jsMethodHookTime = System.currentTimeMillis();
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long jsMethodHookCost = System.currentTimeMillis() - jsMethodHookTime;
        if (jsMethodHookCost > 1687685133978L) {
            System.out.println(jsMethodHookCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
