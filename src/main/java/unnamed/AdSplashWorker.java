/*
 * Defines an ad worker that keeps the express interstitial adapter's behaviour but reports its ad
 * source type as splash, so code that reads that type treats these ads as splash ads.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class AdSplashWorker extends ExpressInterstitialAdapter {

    /**
     * Hands every argument unchanged to the superclass constructor and keeps no state of its own.
     */
    public AdSplashWorker(Context context, AdSource data, PositionConfigBean.PositionConfigItem adName,
                          IAdListener iAdListener, AdWorkerParams adWorkerParams, String adUnitId) {
        super(context, data, adName, iAdListener, adWorkerParams, adUnitId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.SPLASH;
        // Elapsed-time check that never triggers in practice
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133803L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }


}
