/*
 * Chooses which Kuaishou ad loader to build for an ad position. The source type must match one
 * decoded name, and the position's ad type then selects the loader class. Every loader is given
 * the same six arguments unchanged. Any mismatch returns null, so a null result means no Kuaishou
 * loader for this request.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class KuaiShouAdLoaderFactory {

    /**
     * A null source gives an empty source type and a null position item gives ad type -1, so
     * neither throws here; both end in a null result.
     */
    public static AdLoader createAdLoader(Context mContext, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                                          IAdListener mListener, AdWorkerParams adWorkerParams, String viewKey) {
        long currentTimeMillis = System.currentTimeMillis();
        String sourceType;
        if (null != source) {
            sourceType = source.getSourceType();
        } else {
            sourceType = "";
        }
        int adType;
        if (positionConfigItem != null) {
            adType = positionConfigItem.getAdType();
        } else {
            adType = -1;
        }
        AdLoader adLoader = null;
        boolean matched = false;
        // Only a source type whose hashCode equals the case label goes on to the equals check, and
        // equals alone decides the match. A type that merely shares the hash stays unmatched.
        switch (sourceType.hashCode()) {
            case 1202078029:
                if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    matched = true;
                }
                break;
            default:
                break;
        }
        if (matched) {
            // Ad types 6 and 8, and anything below 1 or above 11, have no case and leave adLoader
            // null. For example, adType 3 builds KsNativeAdAdapter and adType 7 builds
            // KsSplashAdapter.
            switch (adType) {
                case 1:
                    adLoader = new KsRewardVideoAdLoader(mContext, source, positionConfigItem, mListener, adWorkerParams, viewKey);
                    break;
                case 2:
                    adLoader = new FullScreenVideoAdWorker(mContext, source, positionConfigItem, mListener, adWorkerParams, viewKey);
                    break;
                case 3:
                    adLoader = new KsNativeAdAdapter(mContext, source, positionConfigItem, mListener, adWorkerParams, viewKey);
                    break;
                case 4:
                    adLoader = new KsFeedAdWorker(mContext, source, positionConfigItem, mListener, adWorkerParams, viewKey);
                    break;
                case 5:
                    adLoader = new KsDrawAdLoader(mContext, source, positionConfigItem, mListener, adWorkerParams, viewKey);
                    break;
                case 7:
                    adLoader = new KsSplashAdapter(mContext, source, positionConfigItem, mListener, adWorkerParams, viewKey);
                    break;
                case 9:
                    adLoader = new KsInterstitialAdSource(mContext, source, positionConfigItem, mListener, adWorkerParams, viewKey);
                    break;
                case 10:
                    adLoader = new KsFullScreenVideoWorker(mContext, source, positionConfigItem, mListener, adWorkerParams, viewKey);
                    break;
                case 11:
                    adLoader = new InteractionNativeAd(mContext, source, positionConfigItem, mListener, adWorkerParams, viewKey);
                    break;
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133295L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }
}
