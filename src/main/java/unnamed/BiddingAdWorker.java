/*
 * An ad loader that, for bidding, asks the TTAdSdk ad manager for a bidding token built from this
 * loader's ad slot. A direct load does not request an ad: it records a load failure and passes
 * control to the next loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class BiddingAdWorker extends CsjBiddingAdLoader {


    public BiddingAdWorker(Context ctx, AdSource supplier, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String s) {
        super(ctx, supplier, positionConfigItem, adListener, params, s);
    }

    @Override
    protected String getBidRequestData() {
        TTAdManager adManager = TTAdSdk.getAdManager();
        // The token is built from a fresh slot from createAdSlot() on each call, so it reflects
        // the slot settings at the time of the request.
        return adManager.getBiddingToken(createAdSlot(), true, 2);
    }

    @Override
    protected void loadAd() {
        String message = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        // The failure is reported before loadNext() so the statistic is recorded before the next
        // loader starts.
        loadFailStat(message);
        loadNext();
    }

    @Override
    protected void doShow(Activity activity) {

    }
}
