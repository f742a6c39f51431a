/*
 * Reward video worker that reuses all loading and display logic of RewardVideoAdapter2 and only
 * tells it which ad source type to use.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 广告形式:激励视频
 */
public class RewardVideoWorker extends RewardVideoAdapter2 {

    public RewardVideoWorker(Context context, AdSource adResultData, PositionConfigBean.PositionConfigItem sceneAdId, IAdListener adListener, AdWorkerParams params, String extra) {
        // Passes every argument to the parent unchanged.
        super(context, adResultData, sceneAdId, adListener, params, extra);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        
        final long tt=System.currentTimeMillis();
        // The value is fixed at REWARD_VIDEO and does not depend on any worker state.
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - tt;
        if (elapsed > 1687685133748L) {
            System.out.println(elapsed +com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}
