/*
 * Picks a Sigmob ad worker for a position. The source type must equal one decoded name, and the
 * position's ad type then chooses between splash, reward video, interstitial and feed workers. Any
 * other combination returns null.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;

public class SigmobAdLoaderFactory {

    /**
     * A null source or a null position item falls back to an empty type or -1, and both reach the
     * final null return instead of throwing. The ad type numbers differ from the Kuaishou factory:
     * here 1 builds SigmobSplashWorker, while there 1 builds KsRewardVideoAdLoader.
     */
    public static AdLoader createAdLoader(Context context, AdSource adsource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneId) {
        String sourceType = adsource != null? adsource.getSourceType():"";
        int adType = positionConfigItem != null? positionConfigItem.getAdType():-1;
        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (adType == 1) {
                return new SigmobSplashWorker(context, adsource, positionConfigItem, adListener, adWorkerParams, sceneId);
            }else if (adType == 2) {
                return new RewardVideoAdWorker2(context, adsource, positionConfigItem, adListener, adWorkerParams, sceneId);
            }else if (adType == 3) {
                return new SigmobInterstitialAd(context, adsource, positionConfigItem, adListener, adWorkerParams, sceneId);
            }else if (adType == 4) {
                return new SigmobFeedAdWorker(context, adsource, positionConfigItem, adListener, adWorkerParams, sceneId);
            }
        }
        return null;
    }
}
