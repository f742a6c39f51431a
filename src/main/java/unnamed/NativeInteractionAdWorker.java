/*
 * A feed ad loader that, when asked to show its ad, renders it in the native interaction form
 * within the given activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class NativeInteractionAdWorker extends ToutiaoFeedAdLoader {

    public NativeInteractionAdWorker(Context ctx, AdSource supplier, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String s) {
        super(ctx, supplier, positionConfigItem, adListener, params, s);
    }

    @Override
    protected void doShow(Activity activity) {
        // Loading behavior comes from the ToutiaoFeedAdLoader parent class, and this override
        // changes only how the ad is displayed.
        renderNativeInteraction(activity);

    }
}
