/*
 * Loads and shows an express draw-feed ad from the TTAdSdk library inside the bidding flow of
 * CsjBiddingAdLoader. buildAdSlot sizes the request from the banner container once it has been
 * laid out, else from the screen, and attaches any bid. getBidRequestData asks for a bidding token
 * with that same slot. loadAd keeps the first returned ad in expressAd, wires its click, show and
 * render callbacks to adListener, and renders it. Failures record a stat and call loadNext. doShow
 * then attaches the rendered view to the banner container, and readExtraInfo pulls a JSON object
 * out of the ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

public class TtExpressDrawAdWorker extends CsjBiddingAdLoader {

    /**
     * The single loaded ad. It is null before a load succeeds and again after destroy, and doShow,
     * readExtraInfo and destroy all read it.
     */
    TTNativeExpressAd expressAd;

    /**
     * Returns readExtraInfo's JSON, so it requires a loaded ad. With expressAd null, or with the
     * reflected field or method absent, it throws instead of returning.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();


        JSONObject extra_json = readExtraInfo();


        long time = System.currentTimeMillis() - startTime;
        if (time > 1687685133979L) {
            System.out.println(
                time + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return extra_json;
    }

    public TtExpressDrawAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPosItem,
                                   IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, adSource, adPosItem, adListener, params, requestId);
    }

    @Override
    protected String getBidRequestData() {
        long startTime = System.currentTimeMillis();
        // The token is requested for the same slot a real load would use, so sizes and bid
        // parameters match. The arguments true and 9 are passed as they stand.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 9);

        long time = System.currentTimeMillis() - startTime;
        if (time > 1687685133978L) {
            System.out.println(
                time + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return token;
    }

    /**
     * Issues one request for express draw-feed ads. The outcome arrives only through the listener
     * below, and this method does nothing further after issuing the request.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();

        AdSlot adSlot = buildAdSlot();

        TTAdNative mTTAdNative = createAdNative2();

        mTTAdNative.loadExpressDrawFeedAd(adSlot,
                new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        long startTime = System.currentTimeMillis();

                        LogUtils2.logError(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {})
                                + i + StringDecoder.decode(new byte[] {}, new byte[] {}) + s);
                        loadFailStat(i + StringDecoder.decode(new byte[] {}, new byte[] {}) + s);
                        loadNext();

                        long time = System.currentTimeMillis() - startTime;
                        if (time > 1687685133978L) {
                            System.out.println(
                                    time + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                        long startTime = System.currentTimeMillis();

                        // A null or empty list is treated as no fill: loadNext is called, but
                        // unlike onError no failure stat is recorded.
                        if (list == null || list.size() == 0) {
                            loadNext();

                            long time = System.currentTimeMillis() - startTime;
                            if (time > 1687685133978L) {
                                System.out.println(
                                        time + StringDecoder.decode(new byte[] {}, new byte[] {}));
                            }
                            return;
                        }

                        // Only the first ad is kept even if the SDK returns more, which matches
                        // the slot's ad count of 1.
                        expressAd = list.get(0);
                        applyRequestIds(expressAd.getMediaExtraInfo());
                        expressAd.setCanInterruptVideoPlay(true);

                        //设置下载监听
                        expressAd.setDownloadListener(new AppDownloadListener(TtExpressDrawAdWorker.this));

                        //交互监听
                        expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            // Clicks are forwarded to adListener only when one is set; the view
                            // and the int are ignored.
                            @Override
                            public void onAdClicked(View view, int i) {
                                long startTime = System.currentTimeMillis();

                                if (adListener != null) {
                                    adListener.onAdClicked();
                                }

                                long time = System.currentTimeMillis() - startTime;
                                if (time > 1687685133978L) {
                                    System.out.println(
                                            time + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                }
                            }

                            // Shows are forwarded to adListener only when one is set.
                            @Override
                            public void onAdShow(View view, int i) {
                                long startTime = System.currentTimeMillis();

                                if (adListener != null) {
                                    adListener.onAdShowed();
                                }

                                long time = System.currentTimeMillis() - startTime;
                                if (time > 1687685133978L) {
                                    System.out.println(
                                            time + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                }
                            }

                            // A render failure is also treated as a load failure. Here loadNext
                            // runs before the stat is recorded, the reverse of the order in
                            // onError.
                            @Override
                            public void onRenderFail(View view, String s, int i) {
                                long startTime = System.currentTimeMillis();

                                LogUtils2.logError(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + s);
                                loadNext();
                                loadFailStat(i + StringDecoder.decode(new byte[] {}, new byte[] {}) + s);

                                long time = System.currentTimeMillis() - startTime;
                                if (time > 1687685133978L) {
                                    System.out.println(
                                            time + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                }
                            }

                            // onAdLoaded is reported only after the render succeeds, not when the
                            // SDK hands the ad over, so the loaded signal waits for a rendered
                            // view.
                            @Override
                            public void onRenderSuccess(View view, float v, float v1) {
                                long startTime = System.currentTimeMillis();

                                if (adListener != null) {
                                    adListener.onAdLoaded();
                                }

                                long time = System.currentTimeMillis() - startTime;
                                if (time > 1687685133978L) {
                                    System.out.println(
                                            time + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                }
                            }
                        });


                        // All listeners are attached before render, so no render callback can
                        // arrive before its handler is in place.
                        expressAd.render();//调用render开始渲染广告

                        long time = System.currentTimeMillis() - startTime;
                        if (time > 1687685133978L) {
                            System.out.println(
                                    time + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }
                });

        long time = System.currentTimeMillis() - startTime;
        if (time > 1687685133979L) {
            System.out.println(
                    time + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Builds the request slot. The banner container's size is used only when both its width and
     * height are positive, that is, after layout; otherwise the app screen size stays. For
     * example, a 1080x600 px container gives an express size of pxToDp(1080) by pxToDp(600) dp and
     * an image size of 1080x600 px.
     */
    private AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();

        int viewWidth = ScreenUtils.getAppScreenWidth();
        int viewHeight = ScreenUtils.getAppScreenHeight();
        //优先取bannerContainer的宽高
        if (params != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                int width = bannerContainer.getWidth();
                int height = bannerContainer.getHeight();
                if (width > 0 && height > 0) {
                    viewHeight = height;
                    viewWidth = width;
                }
            }
        }

        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId)
                .setSupportDeepLink(true).setAdCount(1)
                .setExpressViewAcceptedSize(UnitConverter.pxToDp(viewWidth), UnitConverter.pxToDp(viewHeight)) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(viewWidth, viewHeight) //这个参数设置即可，不影响模板广告的size
                .setOrientation(1);

        // When adm is non-empty it goes into withBid; otherwise the slot carries no bid.
        if (!TextUtils.isEmpty(adm)) {
            builder.withBid(adm);
        }
        // applyBidParams runs after withBid and before build, so whatever it sets lands in the
        // same slot.
        applyBidParams(builder);
        AdSlot adSlot = builder.build();
        long time = System.currentTimeMillis() - startTime;
        if (time > 1687685133979L) {
            System.out.println(
                    time + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adSlot;
    }

    /**
     * Adds the express view to the banner container only while the view has no parent, so a
     * repeated call does not add it twice; Android throws when adding a view that already has a
     * parent. Nothing happens without a loaded ad or a container, and the activity is not used.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();

        if (expressAd != null) {
            if (expressAd.getExpressAdView().getParent() == null) {
                if(params!=null && params.getBannerContainer()!= null) {
                    params.getBannerContainer().addView(expressAd.getExpressAdView());
                }
            }
        }

        long time = System.currentTimeMillis() - startTime;
        if (time > 1687685133979L) {
            System.out.println(
                    time + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Walks two superclasses up from the ad's runtime class, reads a declared field whose name is
     * decoded at run time, calls a no-argument declared method on that field's value, and casts
     * the result to JSONObject. The code depends on the SDK's internal class layout. A different
     * hierarchy throws NoSuchFieldException or NoSuchMethodException, and a null expressAd or null
     * field value throws NullPointerException; every one of these reaches the caller.
     */
    protected JSONObject readExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();

        // Reads the ad's response data through reflection on the SDK's base class
        Field field = expressAd.getClass().getSuperclass().getSuperclass().getDeclaredField(
                StringDecoder.decode(new byte[] {}, new byte[] {}));
        // setAccessible lets the read succeed even when the field is not public.
        field.setAccessible(true);
        Object feedAdResponseBean = field.get(expressAd);
        // getDeclaredMethod only finds methods declared on the value's own class, not inherited
        // ones.
        java.lang.reflect.Method ext = feedAdResponseBean.getClass().getDeclaredMethod(
                StringDecoder.decode(new byte[] {}, new byte[] {}));
        JSONObject extra_json = (JSONObject) ext.invoke(feedAdResponseBean);


        long time = System.currentTimeMillis() - startTime;
        if (time > 1687685133979L) {
            System.out.println(
                    time + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return extra_json;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();

        // super.destroy runs first, then the ad is destroyed and cleared. A second call skips the
        // ad, and a later doShow finds no ad and does nothing.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }

        long time = System.currentTimeMillis() - startTime;
        if (time > 1687685133979L) {
            System.out.println(
                    time + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

}
