/*
 * Loads one native ad through the KsAdSDK load manager and prepares it for display. loadAd hands
 * the request to runIfSdkReady. The listener either falls back to loadNext and records a failure,
 * or keeps the first ad, applies its media extra info, wraps it into nativeAdData with adListener
 * and signals onAdLoaded. doShow renders that wrapped data, and getAdvertisersInformation reads an
 * AdInfo out of the stored ad by reflection, so both need a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsNativeAdAdapter extends KsBiddingAdLoader {

    /**
     * First ad of the last successful load. It stays null until onNativeAdLoad receives a usable
     * list, so getAdvertisersInformation called earlier throws a NullPointerException.
     */
    private KsNativeAd nativeAd;

    public KsNativeAdAdapter(Context parent, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String requestId) {
        super(parent, adSource, positionConfigItem, listener, adWorkerParams, requestId);
    }

    @Override
    protected void loadAd() {
        long startTimes = System.currentTimeMillis();
        {
            // The request is wrapped in a lambda and passed to runIfSdkReady instead of being made
            // directly here.
            runIfSdkReady(() -> loadKsAd());
        }
        long endTimes = System.currentTimeMillis();
        long costTimes = endTimes-startTimes;
        if (costTimes > 1687685133289L) {
            System.out.println(costTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true unconditionally, declaring ECPM calculation supported for every ad from this
     * adapter.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTimes = System.currentTimeMillis();
        boolean supported;
        {
            supported = true;
        }
        long endTimes = System.currentTimeMillis();
        long costTimes = endTimes-startTimes;
        if (costTimes > 1687685133289L) {
            System.out.println(costTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supported;
    }

    private void loadKsAd() {
        long startTimes = System.currentTimeMillis();
        {
            // The scene comes from createSceneBuilder in the base class. The result arrives only
            // through the listener below, so loadKsAd returns before any ad is available.
            KsAdSDK.getLoadManager().loadNativeAd(createSceneBuilder().build(), new KsLoadManager.NativeAdListener() {

                @Override
                public void onError(int i, String msg) {
                    long startTimes = System.currentTimeMillis();
                    {
                        LogUtils2.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // loadNext runs before loadFailStat, so the next source is requested
                        // before the failure, built from the error code and message, is recorded.
                        loadNext();
                        loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                    }
                    long endTimes = System.currentTimeMillis();
                    long costTimes = endTimes-startTimes;
                    if (costTimes > 1687685133288L) {
                        System.out.println(costTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onNativeAdLoad(List<KsNativeAd> list) {
                    long startTimes = System.currentTimeMillis();
                    {
                        // A null list, an empty list and a null first element are all handled like
                        // onError. Otherwise only list.get(0) is kept, and any further ads in the
                        // list are ignored.
                        if (list == null || list.isEmpty() || list.get(0) == null) {
                            loadNext();
                            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            nativeAd = list.get(0);
                            // Extras are applied before the wrapper is built and before onAdLoaded
                            // fires, so whatever applyPlacementExtras sets is already in place
                            // when listeners are told.
                            applyPlacementExtras(nativeAd.getMediaExtraInfo());
                            nativeAdData = new KsNativeAdWrapper(nativeAd, adListener);
                            // With no listener, the ad is still stored and wrapped, but no load
                            // notification is sent.
                            if (adListener != null) {
                                adListener.onAdLoaded();
                            }
                        }
                    }
                    long endTimes = System.currentTimeMillis();
                    long costTimes = endTimes-startTimes;
                    if (costTimes > 1687685133288L) {
                        System.out.println(costTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long endTimes = System.currentTimeMillis();
        long costTimes = endTimes-startTimes;
        if (costTimes > 1687685133289L) {
            System.out.println(costTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Renders the nativeAdData stored by the load callback; the activity argument is not used
     * here.
     */
    @Override
    protected void doShow(Activity act) {
        long startTimes = System.currentTimeMillis();
        {
            renderNativeView();
        }
        long endTimes = System.currentTimeMillis();
        long costTimes = endTimes-startTimes;
        if (costTimes > 1687685133289L) {
            System.out.println(costTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Looks up a field by name on the ad object's runtime class and casts its value to AdInfo.
     * getDeclaredField throws NoSuchFieldException if that class does not declare the field
     * itself, and the cast throws ClassCastException for any other type. Both escape through
     * throws Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTimes = System.currentTimeMillis();
        Object result;long beginTimes;
        {
            beginTimes = startTimes;Field field = nativeAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setAccessible lets field.get read the value even when the field is private or otherwise
        // not accessible from this class.
        field.setAccessible(true);
        AdInfo adInfo = (AdInfo) field.get(nativeAd);
        result = adInfo;
        }
        long endTimes = System.currentTimeMillis();
        long costTimes = endTimes-beginTimes;
        if (costTimes > 1687685133289L) {
            System.out.println(costTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
