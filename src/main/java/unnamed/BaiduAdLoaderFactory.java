/*
 * Maps an ad source and a position to a concrete AdLoader. When the source type equals one fixed
 * value, the position's ad type picks one of fourteen loader classes, each built with the same six
 * arguments. Any other source type, an unknown ad type, or a null source or position yields null,
 * so callers must handle a null result.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * Has only a static method and holds no state, so calls are independent of one another.
 */
public class BaiduAdLoaderFactory {

    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem
            posItem, IAdListener adListener, AdWorkerParams mAdWorkerParams, String realRequestId) {
        long startTime = System.currentTimeMillis();
        // A null source becomes an empty type, which keeps the equals call below from throwing.
        String type = adSource != null ? adSource.getSourceType() : "";
        // A null position becomes -1, which no case matches, so the default branch returns null.
        int adType = posItem != null ? posItem.getAdType() : -1;
        AdLoader adLoader = null;
        // Only one source type enters the switch; any other type skips it and the method returns
        // the initial null.
        if (type.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Ad types 2 through 15 each map to one loader; 0, 1, -1 and anything above 15
                // fall through to default.
                switch (adType) {
                    // For example, adType 2 builds a RewardVideoAdWorker, and adType 15 a
                    // BaiduNativeAdWorker.
                    case 2:
                        adLoader = new RewardVideoAdWorker(context, adSource, posItem, adListener, mAdWorkerParams,
                                realRequestId);
                        break;
                    case 3:
                        adLoader = new FullVideoAd(context, adSource, posItem, adListener, mAdWorkerParams,
                                realRequestId);
                        break;
                    case 4:
                        adLoader = new BaiduFeedAdLoader(context, adSource, posItem, adListener, mAdWorkerParams,
                                realRequestId);
                        break;
                    case 5:
                        adLoader = new BaiduNativeFeedLoader(context, adSource, posItem, adListener, mAdWorkerParams,
                                realRequestId);
                        break;
                    case 6:
                        adLoader = new BannerAdLoader(context, adSource, posItem, adListener, mAdWorkerParams,
                                realRequestId);
                        break;
                    case 7:
                        adLoader = new SplashAdWorker(context, adSource, posItem, adListener, mAdWorkerParams,
                                realRequestId);
                        break;
                    case 8:
                        adLoader = new ExpressFeedAdWorker(context, adSource, posItem, adListener, mAdWorkerParams,
                                realRequestId);
                        break;
                    case 9:
                        adLoader = new BaiduFeedAd(context, adSource, posItem, adListener, mAdWorkerParams,
                                realRequestId);
                        break;
                    case 10:
                        adLoader = new ExpressInterstitialAdapter(context, adSource, posItem, adListener, mAdWorkerParams,
                                realRequestId);
                        break;
                    case 11:
                        adLoader = new BaiduInteractionAdWorker(context, adSource, posItem, adListener, mAdWorkerParams,
                                realRequestId);
                        break;
                    // Types 12 to 15 use their own worker classes, separate from the splash, feed
                    // and reward-video loaders chosen for 7, 9 and 2.
                    case 12:
                        adLoader = new AdSplashWorker(context, adSource, posItem, adListener, mAdWorkerParams, realRequestId);
                        break;
                    case 13:
                        adLoader = new BaiduFeedAdapter(context, adSource, posItem, adListener, mAdWorkerParams, realRequestId);
                        break;
                    case 14:
                        adLoader = new BaiduRewardVideoWorker(context, adSource, posItem, adListener, mAdWorkerParams, realRequestId);
                        break;
                    case 15:
                        adLoader = new BaiduNativeAdWorker(context, adSource, posItem, adListener, mAdWorkerParams, realRequestId);
                        break;
                    default:
                        // This matches the initial value, so an unmatched ad type gives no loader
                        // rather than a fallback one.
                        adLoader = null;
                        break;
                }
          }
          long duration = (System.currentTimeMillis() - startTime);
          if (duration > 1687685133810L) {
              System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          // Null when the type did not match, when the ad type had no case, or when the source or
          // position was null.
          return adLoader;
      }
}
