/*
 * NativeAdStyle11 matches the structure of style 10 but uses its own layout and marquee colours.
 * The constructor looks up the marquee view once, configures it from the style number, and hides
 * it. After that, only setDisplayMarquee changes its visibility. The getters map BaseFeedRender's
 * view slots to ids in ssdk_native_ad_style_11. Icon, title and banner image are always null, and
 * the banner goes through an AdvancedBannerRender inside fl_ad_img.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.AdMarqueeView;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import unnamed.ViewUtils;

public class NativeAdStyle11 extends BaseFeedRender {

    /**
     * Set once in the constructor and used by setDisplayMarquee each time visibility changes; null
     * if the container lacked adMarqueeView.
     */
    private final View mAdMarqueeView;

    public NativeAdStyle11(Context context, ViewGroup adContainer, int style) {
        super(context, adContainer);
        // Looked up after the superclass constructor, so the container must already hold the
        // marquee child here or all configuration below is skipped.
        mAdMarqueeView = mAdContainer.findViewById(R.id.adMarqueeView);
        if (mAdMarqueeView != null){
            ((AdMarqueeView) mAdMarqueeView).setMarqueeStyle(style);
            // Style 2 gives two identical colours for one flat yellow. Style 3 gives two
            // three-colour arrays for a gradient. Other values, for example 1, only get
            // setMarqueeStyle and no colours from this code.
            if (style == 2) {
                ((AdMarqueeView) mAdMarqueeView).setSolidColors(new int[]{0xFFFFcc00, 0xFFFFcc00});
            } else if (style == 3) {
                ((AdMarqueeView)mAdMarqueeView).setGradientColors(new int[]{0xFFFF639F, 0xFFF74DFF, 0xFF9471FD}, new int[]{0xFFA4F4AB, 0xFFF3FF32, 0xFFFFA85F});
            }
            // Starts hidden, so nothing shows until setDisplayMarquee(true).
            ViewUtils.hide(mAdMarqueeView);
        }
    }

    @Override
    public void setDisplayMarquee(boolean visible) {
        long startTime = System.currentTimeMillis();
        // The superclass handles the flag first; this style then shows or hides the marquee view
        // that only it holds.
        super.setDisplayMarquee(visible);
        if (visible) {
            ViewUtils.show(mAdMarqueeView);
        } else {
            ViewUtils.hide(mAdMarqueeView);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133519l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        // Builds the banner render around the result of getBannerContainer at this moment, so
        // fl_ad_img must already be present.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133519l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        // Layout resource id; each id looked up in this class must exist in this layout.
        int rst = R.layout.ssdk_native_ad_style_11;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133519l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }


    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133519l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always null, as are the title and banner image getters, because this layout provides no
        // such slots.
        return null;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133519l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        // Ad tag image, id iv_tag.
        ImageView rst = (ImageView) mAdContainer.findViewById(R.id.iv_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133519l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        // Button text view, id tv_ad_btn, the same view getClickView returns.
        TextView rst = (TextView)mAdContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133519l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        // Description text comes from the view with id tv_ad_title.
        TextView rst = (TextView) mAdContainer.findViewById(R.id.tv_ad_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133519l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // Looks up tv_ad_btn directly rather than through getBtnTV; both give the same view, so
        // clicks register only on the button.
        View rst = mAdContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133519l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133519l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // Host group for the banner render; if absent, the render receives null.
        ViewGroup rst = (ViewGroup) mAdContainer.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133519l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        // Close control as a plain View, found by id close_btn.
        View rst = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133519l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }



    @Override
    public ViewGroup getShakeContainer() {
        long startTime = System.currentTimeMillis();
        // Shake interaction holder, id fl_shake_group.
        ViewGroup rst = (ViewGroup) mAdContainer.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133519l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }
}
