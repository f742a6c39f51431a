/*
 * Banner loader that never loads an ad of its own: loadAfterInit reports a failure and hands
 * control to the next source, so doShow and the container helper matter only if an ad view is
 * attached. Showing reuses the shared banner container from params, which is kept hidden while the
 * view is added and made visible in doShow. Each method times its own body and prints only when
 * the elapsed milliseconds exceed a fixed constant.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.baidu.mobads.sdk.api.AdView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class BannerAdLoader extends AdLoader {
    private AdView adView;
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    public BannerAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adPosition) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, adPosition);
    }


    @Override
    protected void loadAfterInit() {
        // Records a failure with code -100 before calling loadNext, so the failure statistic is
        // reported before the next source in the chain starts loading.
        long currentThread = System.currentTimeMillis();
        loadFailStat(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();
        long methodCost = System.currentTimeMillis() - currentThread;
        if (methodCost > 1687685133808L) {
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void addBannerToContainer() {
        long currentThread = System.currentTimeMillis();
        // The container stays hidden until doShow, so the ad view can fill it (-1 width and height
        // is MATCH_PARENT) without appearing early.
        params.getBannerContainer().setVisibility(View.GONE);
        params.getBannerContainer().addView(adView, -1, -1);
        long methodCost = System.currentTimeMillis() - currentThread;
        if (methodCost > 1687685133808L) {
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected void doShow(Activity activity) {
        long currentThread = System.currentTimeMillis();
        params.getBannerContainer().setVisibility(View.VISIBLE);
        long methodCost = System.currentTimeMillis() - currentThread;
        if (methodCost > 1687685133808L) {
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCache() {
        long currentThread = System.currentTimeMillis();
        long methodCost = System.currentTimeMillis() - currentThread;
        if (methodCost > 1687685133808L) {
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // False keeps the base loader from caching this source.
        return false;
    }

    @Override
    public void destroy() {
        long currentThread = System.currentTimeMillis();
        super.destroy();

        long methodCost = System.currentTimeMillis() - currentThread;
        if (methodCost > 1687685133808L) {
            System.out.println(methodCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
