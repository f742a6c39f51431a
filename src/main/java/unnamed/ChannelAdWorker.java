/*
 * Keeps the parent banner-express worker's behaviour and changes only the banner height, setting
 * it to 45 after the parent constructor has run.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class ChannelAdWorker extends TtBannerExpressAd {

    public ChannelAdWorker(Context context,
                           AdSource adSource,
                           PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener,
                           AdWorkerParams params, String bidResponse) {
        super(context, adSource, positionConfigItem, adListener, params, bidResponse);
        // Assigned after super(...) returns, so it overrides any value the parent constructor set.
        bannerHeight = 45;
    }
}
