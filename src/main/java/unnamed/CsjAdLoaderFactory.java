/*
 * Chooses the loader object for one ad slot. When the source type equals a decoded constant, the
 * config item's ad type picks which loader class to build, and each gets the same six arguments.
 * Any other source type, a null source or config item, or an ad type with no case leaves the
 * result null, so callers must handle a null loader.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class CsjAdLoaderFactory {
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                         IAdListener adListener, AdWorkerParams params, String posId) {
        long startTime = System.currentTimeMillis();
        // A null source becomes an empty type string, so the equals call below cannot throw.
        String sourceType = adSource != null ? adSource.getSourceType() : "" ;
        // A null config item gives -1, which matches no case, so the method then returns null.
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        
        // Every case assigns a subclass of CsjBiddingAdLoader, so a loader added here must extend
        // it.
        CsjBiddingAdLoader task = null;
        // The source type is checked first; for a non-matching source the ad type is never read.
        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Only the listed ad types build a loader. For example, ad type 4 builds a
            // ToutiaoFeedAdLoader, while 3, 9 to 11, 13, 14, 18, 19, 24 and anything above 27 fall
            // to default and give null.
            switch (adType){
                case 1:
                    task = new CsjRewardVideoAd(context,adSource,positionConfigItem, adListener,params, posId);
                    break;
                case 2:
                    task = new FullScreenVideoAdLoader(context,adSource,positionConfigItem, adListener,params, posId);
                    break;
                case 4:
                    task = new ToutiaoFeedAdLoader(context,adSource,positionConfigItem, adListener,params, posId);
                    break;
                case 5:
                    task = new TtExpressDrawAdWorker(context,adSource,positionConfigItem, adListener,params, posId);
                    break;
                case 6:
                    task = new AdType6Loader(context,adSource,positionConfigItem, adListener,params, posId);
                    break;
                case 7:
                    task = new SplashAdWrapper(context,adSource,positionConfigItem, adListener,params, posId);
                    break;
                case 8:
                    task = new DrawFeedAdLoader(context,adSource,positionConfigItem, adListener,params, posId);
                    break;
                case 12:
                    task = new PangleSplashAdWorker(context,adSource,positionConfigItem, adListener,params, posId);
                    break;
                case 15:
                    task = new NativeInteractionAdWorker(context,adSource,positionConfigItem, adListener,params, posId);
                    break;
                case 16:
                    task = new PangleNativeAdWorker(context,adSource,positionConfigItem, adListener,params, posId);
                    break;
                case 17:
                    task = new TTExpressAdWorker(context,adSource,positionConfigItem, adListener,params, posId);
                    break;
                case 20:
                    task = new TTExpressBannerAdWorker(context,adSource,positionConfigItem, adListener,params, posId);
                    break;
                case 21:
                    task = new TtBannerExpressAd(context,adSource,positionConfigItem, adListener,params, posId);
                    break;
                case 22:
                    task = new ChannelAdWorker(context,adSource,positionConfigItem, adListener,params, posId);
                    break;
                case 23:
                    task = new BiddingAdWorker(context,adSource,positionConfigItem, adListener,params, posId);
                    break;
                case 25:
                    task = new RewardVideoAdapter(context,adSource,positionConfigItem, adListener,params, posId);
                    break;
                case 26:
                    task = new FullScreenVideoAdSource(context,adSource,positionConfigItem, adListener,params, posId);
                    break;
                case 27:
                    task = new FullScreenVideoAdapter(context,adSource,positionConfigItem, adListener,params, posId);
                    break;
                default:
                    break;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133991L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null whenever no case matched; otherwise the freshly constructed loader.
        return task;
    }

}
