/*
 * Turns the feed-ad loader into a splash source. getAdSourceType reports SPLASH. When the worker
 * params supply a banner container, wrapperRender draws into it with a SplashStyle; otherwise it
 * falls back to the parent's render. The current style is kept in splashStyle so that a later wrap
 * or destroy can release it.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.SplashStyle;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class PangleSplashAdWorker extends ToutiaoFeedAdLoader {
    /**
     * The style last returned by wrapperRender; it is null until a container is present and null
     * again after destroy.
     */
    private SplashStyle splashStyle;

    public PangleSplashAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String bidResponse) {
        super(context, adSource, positionConfigItem, adListener, params, bidResponse);
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender nativeAdRender) {
        long cur175 = System.currentTimeMillis();
        // Null params and a null container both lead to the parent's default render.
        ViewGroup container = params == null ? null : params.getBannerContainer();
        if (container == null) {
            INativeAdRender result = super.wrapperRender(nativeAdRender);
            long use179 = System.currentTimeMillis() - cur175;
            if (use179 > 1687685133982L) {
                System.out.println(use179 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // In this branch the passed-in render is ignored. Each call that has a container builds a
        // new style and destroys the previous one, so only one style stays live.
        SplashStyle style = new SplashStyle(application, container);
        if (splashStyle != null) {
            splashStyle.destroy();
        }
        splashStyle = style;
        long use189 = System.currentTimeMillis() - cur175;
        if (use189 > 1687685133982L) {
            System.out.println(use189 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return splashStyle;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long cur197 = System.currentTimeMillis();
        AdSourceType result = AdSourceType.SPLASH;
        long use201 = System.currentTimeMillis() - cur197;
        if (use201 > 1687685133982L) {
            System.out.println(use201 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void destroy() {
        long cur206 = System.currentTimeMillis();
        // Parent cleanup runs first. The style is then destroyed and cleared, so a second destroy
        // leaves it alone.
        super.destroy();
        if(splashStyle != null) {
            splashStyle.destroy();
            splashStyle = null;
        }
        long use212 = System.currentTimeMillis() - cur206;
        if (use212 > 1687685133982L) {
            System.out.println(use212 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
