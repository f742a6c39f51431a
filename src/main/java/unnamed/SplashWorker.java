/*
 * Shows a splash ad through the GdtNativeAdWorker native path. When the params carry a banner
 * container, the render is replaced by a SplashStyle bound to that container; otherwise the
 * parent's wrapper is used. The latest SplashStyle is kept in a field and destroyed when a new one
 * replaces it or when the worker is destroyed.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.SplashStyle;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 广告形式:开屏广告
 */
public class SplashWorker extends GdtNativeAdWorker {

    public SplashWorker(Context context, AdSource adResultData, PositionConfigBean.PositionConfigItem sceneAdId, IAdListener adListener, AdWorkerParams adWorkerParams, String alternativeAdId) {
        super(context, adResultData, sceneAdId, adListener, adWorkerParams, alternativeAdId);
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender iNativeAdRender) {
        
        final long tt=System.currentTimeMillis();
        // Null params are handled the same as params that have no container.
        ViewGroup bannerContainer = params == null ? null : params.getBannerContainer();
        if (bannerContainer == null) {
            // The fallback passes the incoming render to the parent and leaves any stored
            // splashStyle in place.
            INativeAdRender wrapperRender = super.wrapperRender(iNativeAdRender);
            long elapsed=System.currentTimeMillis()-tt;
        if(elapsed>1687685133749L){System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return wrapperRender;
        }

        // On this path the iNativeAdRender argument is not used; the new style draws into
        // bannerContainer.
        SplashStyle adSplashStyle = new SplashStyle(application, bannerContainer);
        // The previous style is destroyed before it is replaced, so repeated calls leave only one
        // live SplashStyle.
        if (splashStyle != null) {
            splashStyle.destroy();
        }
        splashStyle = adSplashStyle;
        long elapsed=System.currentTimeMillis()-tt;
        if(elapsed>1687685133749L){System.out.println(elapsed+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return adSplashStyle;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        
        final long tt=System.currentTimeMillis();
        AdSourceType type = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - tt;
        if (elapsed > 1687685133749L) {
            System.out.println(elapsed +com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * This is the SplashStyle most recently returned by wrapperRender, or null before one exists
     * and after destroy.
     */
    private SplashStyle splashStyle;

    @Override
    public void destroy() {
        
        final long tt=System.currentTimeMillis();
        // Nulling the field after destroying the style makes a second destroy call skip it.
        super.destroy();
        if (splashStyle != null) {
            splashStyle.destroy();
            splashStyle = null;
        }
        long elapsed = System.currentTimeMillis() - tt;
        if (elapsed > 1687685133749L) {
            System.out.println(elapsed +com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
