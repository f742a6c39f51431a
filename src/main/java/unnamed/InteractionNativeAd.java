/*
 * Shows the inherited native ad as an interaction ad. Loading, ECPM support and the advertiser
 * lookup all come unchanged from KsNativeAdAdapter. Display goes through renderNativeInteraction
 * instead of renderNativeView, and the source type is reported as INTERACTION.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.syvetor.vipgift.StringDecoder;

public class InteractionNativeAd extends KsNativeAdAdapter {
    public InteractionNativeAd(Context parent, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String requestId) {
        super(parent, adSource, positionConfigItem, listener, adWorkerParams, requestId);
    }

    /**
     * Replaces the parent's renderNativeView call, so the same nativeAdData stored by the load
     * callback is drawn through the interaction rendering path of the base class.
     */
    @Override
    protected void doShow(Activity act) {
        long startTimes = System.currentTimeMillis();
        {
            renderNativeInteraction(act);
        }
        long endTimes = System.currentTimeMillis();
        long costTimes = endTimes-startTimes;
        if (costTimes > 1687685133286L) {
            System.out.println(costTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * INTERACTION is reported to the base classes as this adapter's source type; the load request
     * it sends is the same one the parent sends.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTimes = System.currentTimeMillis();
        AdSourceType adSourceType;
        {
            adSourceType = AdSourceType.INTERACTION;
        }
        long endTimes = System.currentTimeMillis();
        long costTimes = endTimes-startTimes;
        if (costTimes > 1687685133287L) {
            System.out.println(costTimes + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }
}
