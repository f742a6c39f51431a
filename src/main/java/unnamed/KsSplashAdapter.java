/*
 * Loads a Kuaishou splash ad through KsAdSDK and shows it inside a container from the worker
 * parameters, relaying SDK events to the shared IAdListener. A load first goes through the
 * inherited runIfSdkReady, then asks the load manager for a splash ad and stores the result in
 * splashAd. On failure it moves to the next source and records a failure stat. doShow must follow
 * a successful load, since the stored splashAd is what it renders and what
 * getAdvertisersInformation reads by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;

/**
 * Bidding loader for splash placements; it relies on inherited members such as adListener, params,
 * createSceneBuilder, loadNext, loadFailStat and applyPlacementExtras.
 */
public class KsSplashAdapter extends KsBiddingAdLoader {
    /**
     * Null until onSplashScreenAdLoad receives a non-null ad; doShow skips rendering while it is
     * null and getAdvertisersInformation needs it set.
     */
    private KsSplashScreenAd splashAd;

    /**
     * All arguments go unchanged to the superclass, which owns the listener, params and request id
     * used by the callbacks below.
     */
    public KsSplashAdapter(Context ctx
            , AdSource adtype
            , PositionConfigBean.PositionConfigItem positionConfigItem
            , IAdListener adListener
            , AdWorkerParams params
            , String requestId) {
        super(ctx, adtype, positionConfigItem, adListener, params, requestId);
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The load request is passed as a callback, so it is made only when the inherited
        // readiness helper runs it.
        runIfSdkReady(() -> {
            loadKsAd();
        });long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1687685133292L) {System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Always reports that eCPM can be calculated for this source.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1687685133292L) {System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}return true;
    }

    private void loadKsAd() {
        long startTime = System.currentTimeMillis();
        // The scene built by the inherited builder carries the placement settings; the result
        // comes back later through the listener below.
        KsAdSDK.getLoadManager().loadSplashScreenAd(createSceneBuilder().build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int i, String s) {
                long startTime = System.currentTimeMillis();
                LogUtils2.logError(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + i + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // A load error hands off to the next source before recording the failure, whose
                // text is the error code joined to the SDK message.
                loadNext();
                loadFailStat(i + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + s);long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1687685133292L) {System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onRequestResult(int i) {
                long startTime = System.currentTimeMillis();long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1687685133292L) {System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + ad);
                // A success callback with no ad is treated like a load failure, so the waterfall
                // still advances.
                if (ad == null) {
                    loadNext();
                    loadFailStat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1687685133292L) {System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    return;
                }
                // The ad is stored before extras are applied and before the listener is told, so
                // later calls to doShow see it.
                splashAd = ad;
                // Media extra info from the loaded ad is passed to the inherited placement
                // handler.
                applyPlacementExtras(splashAd.getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1687685133292L) {System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }
        });long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1687685133292L) {System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // If no ad was loaded, or params or its container is missing, nothing is shown and no
        // listener callback fires.
        if (splashAd != null) {
            if (params != null && params.getBannerContainer() != null) {
                showInContainer(activity, params.getBannerContainer());
            }
        }long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1687685133292L) {System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    private void showInContainer(Activity activity, ViewGroup viewGroup) {
        long startTime = System.currentTimeMillis();
        // The SDK builds the splash view for this activity and reports its lifecycle through the
        // listener; each event is forwarded only when adListener is set.
        View splashView = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {

            @Override
            public void onAdClicked() {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1687685133292L) {System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            // A show error is forwarded as onAdShowFailed, and the code and extra text are logged.
            @Override
            public void onAdShowError(int code, String extra) {
                long startTime = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
                LogUtils2.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + code + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1687685133292L) {System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            // The ad ending on its own is reported as a close.
            @Override
            public void onAdShowEnd() {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1687685133292L) {System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onAdShowStart() {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1687685133292L) {System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            // A skip is also reported as onAdClosed, so the listener cannot tell a skip from a
            // natural end.
            @Override
            public void onSkippedAd() {
                long startTime = System.currentTimeMillis();
                LogUtils2.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1687685133292L) {System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            // The three download dialog callbacks are not forwarded to the listener.
            @Override
            public void onDownloadTipsDialogShow() {
                long startTime = System.currentTimeMillis();long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1687685133292L) {System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                long startTime = System.currentTimeMillis();long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1687685133292L) {System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onDownloadTipsDialogCancel() {
                long startTime = System.currentTimeMillis();long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1687685133292L) {System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }
        });
        // The view is added only when the SDK returns one; a null view leaves the container
        // unchanged and sends no failure callback.
        if (splashView != null) {
            viewGroup.addView(splashView);
        }long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1687685133292L) {System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Requires a loaded ad: with splashAd null this throws a NullPointerException, which the
        // declared Throwable lets reach the caller.
        Class<?> clazz = splashAd.getClass();
        // the SDK keeps the ad template in a private field
        Field field = clazz.getDeclaredField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field is private, so access checks must be lifted before reading it.
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(splashAd);
        AdInfo adInfo = null;
        // Only the first AdInfo is returned; with one or more entries, entry zero wins.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
            long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1687685133292L) {System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}return adInfo;
        }long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1687685133292L) {System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        // Reached when the template is null or its list is empty, giving null to the caller.
        return adInfo;
    }
}
