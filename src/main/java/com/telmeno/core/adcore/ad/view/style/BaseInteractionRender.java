/*
 * Base for interaction-style native ad renders that adds a countdown display and an advanced
 * banner on top of BaseNativeAdRender. The constructor creates a text countdown renderer when a
 * countdown TextView is available, and renderCountdownTime forwards each tick to it.
 * initBannerRender wraps the banner container in an AdvancedBannerRender and applies a
 * subclass-chosen image style when one is given.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import unnamed.BaseAdWrapper;
import unnamed.CountdownRenderer;
import unnamed.CountdownTextRenderer;

public abstract class BaseInteractionRender extends BaseNativeAdRender implements IInteractionAdRender {

    private CountdownRenderer mCountdownRender;

    public BaseInteractionRender(Context context, ViewGroup adContainer) {
        super(context, adContainer);
        // This runs before any subclass constructor body, so getCountdownTV can rely only on state
        // that the superclass constructor has already set up.
        initCountdownRender();
    }

    @Override
    protected void initBannerRender() {
        long vipgift_a = System.currentTimeMillis();
        AdvancedBannerRender render = new AdvancedBannerRender(getBannerContainer());
        int imageStyle = getImageStyle();
        // Zero means no style was chosen, so the render keeps its own default. The base
        // getImageStyle returns 0; a subclass returning, say, 2 gets setImageStyle(2).
        if (0 != imageStyle) {
            render.setImageStyle(imageStyle);
        }
        setBannerRender(render);
        long vipgift_b = System.currentTimeMillis() - vipgift_a;
        if (vipgift_b > 1687685133508L) {
            System.out.println(vipgift_b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setNativeDate(BaseAdWrapper<?> data) {
        long vipgift_b = System.currentTimeMillis();
        super.setNativeDate(data);
        long vipgift_c = System.currentTimeMillis() - vipgift_b;
        if (vipgift_c > 1687685133508L) {
            System.out.println(vipgift_c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected void initCountdownRender() {
        long vipgift_c = System.currentTimeMillis();
        TextView countdownTV = getCountdownTV();
        // Without a countdown view, mCountdownRender stays null and every later
        // renderCountdownTime call does nothing.
        if (null != countdownTV) {
            setCountdownTimeRender(new CountdownTextRenderer(countdownTV));
        }
        long vipgift_d = System.currentTimeMillis() - vipgift_c;
        if (vipgift_d > 1687685133508L) {
            System.out.println(vipgift_d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void setCountdownTimeRender(CountdownRenderer render) {
        long vipgift_a = System.currentTimeMillis();
        this.mCountdownRender = render;
        long vipgift_b = System.currentTimeMillis() - vipgift_a;
        if (vipgift_b > 1687685133508L) {
            System.out.println(vipgift_b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void renderCountdownTime(int time) {
        long vipgift_a = System.currentTimeMillis();
        // The field is read once into a local, so the null check and the render call use the same
        // renderer even if setCountdownTimeRender replaces it in between.
        CountdownRenderer countdownRender = this.mCountdownRender;
        if (countdownRender != null) {
            countdownRender.render(time);
        }
        long vipgift_b = System.currentTimeMillis() - vipgift_a;
        if (vipgift_b > 1687685133508L) {
            System.out.println(vipgift_b + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setEnableDownloadGuide(boolean doDownloadGuide) {
        long vipgift_c = System.currentTimeMillis();
        long vipgift_d = System.currentTimeMillis() - vipgift_c;
        if (vipgift_d > 1687685133508L) {
            System.out.println(vipgift_d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Subclasses override this to pick a banner image style; the default of 0 leaves the banner
     * render's own style unchanged.
     */
    protected int getImageStyle() {
        long vipgift_c = System.currentTimeMillis();
        long vipgift_d = System.currentTimeMillis() - vipgift_c;
        if (vipgift_d > 1687685133508L) {
            System.out.println(vipgift_d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }
}
