/*
 * Picks and builds the bidding ad loader for one ad position. If the source's type string equals
 * one fixed value, the position's numeric ad type picks one of eleven worker classes, and each is
 * built with the same six arguments the caller passed in. Any other source type, and any ad type
 * without a case, gives null, so callers must handle a null loader.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;

public class AdWorkerFactory {
    /**
     * Null inputs never throw here. A null source becomes an empty source id and a null position
     * config becomes ad type -1. Neither matches a branch below, so the method returns null.
     */
    public static AdLoader createLoader(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigBean, IAdListener iAdListener, AdWorkerParams adWorkerParams, String innerAdKey) {
        long time = System.currentTimeMillis();
        BiddingAdLoader baseAdapter = null;
        // The empty-string fallback keeps sourceId non-null, so the equals call on the next line
        // cannot throw.
        String sourceId = source != null ? source.getSourceType() : "";
        int adType = positionConfigBean != null ? positionConfigBean.getAdType() : -1;
        if (sourceId.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // There is no default case, so an unlisted type leaves baseAdapter null. For example,
            // type 5 falls through the switch and the method returns null. Types 3 and 22 map to
            // separate workers even though both sit in the same switch as 6 to 13.
            switch (adType) {
                case 3:
                    baseAdapter = new AdWorkerType3(ctx, source, positionConfigBean, iAdListener, adWorkerParams, innerAdKey);
                    break;
                case 22:
                    baseAdapter = new RewardVideoWorker(ctx, source, positionConfigBean, iAdListener, adWorkerParams, innerAdKey);
                    break;
                case 23:
                    baseAdapter = new GdtInterstitialWorker(ctx, source, positionConfigBean, iAdListener, adWorkerParams, innerAdKey);
                    break;
                case 6:
                    baseAdapter = new NativeAdWorker(ctx, source, positionConfigBean, iAdListener, adWorkerParams, innerAdKey);
                    break;
                case 7:
                    baseAdapter = new GdtNativeAdWorker(ctx, source, positionConfigBean, iAdListener, adWorkerParams, innerAdKey);
                    break;
                case 8:
                    baseAdapter = new SplashAdAdapter(ctx, source, positionConfigBean, iAdListener, adWorkerParams, innerAdKey);
                    break;
                case 9:
                    baseAdapter = new RewardVideoAdapter2(ctx, source, positionConfigBean, iAdListener, adWorkerParams, innerAdKey);
                    break;
                case 10:
                    baseAdapter = new GdtFullScreenAdWorker(ctx, source, positionConfigBean, iAdListener, adWorkerParams, innerAdKey);
                    break;
                case 11:
                    baseAdapter = new GdtInterstitialAd(ctx, source, positionConfigBean, iAdListener, adWorkerParams, innerAdKey);
                    break;
                case 12:
                    baseAdapter = new SplashWorker(ctx, source, positionConfigBean, iAdListener, adWorkerParams, innerAdKey);
                    break;
                case 13:
                    baseAdapter = new BannerAdWorker(ctx, source, positionConfigBean, iAdListener, adWorkerParams, innerAdKey);
                    break;
            }
        }
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1687685133756L) {
            System.out.println(time2 - time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The loader is returned unloaded, so the caller still has to start loading it.
        return baseAdapter;
    }
}
