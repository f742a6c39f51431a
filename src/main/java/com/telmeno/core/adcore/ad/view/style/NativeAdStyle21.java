/*
 * Binds a button-centred layout variant to the shared rendering base class. Only the button,
 * description and banner container are found by id inside mAdContainer; title, tag, icon, banner
 * image and close getters return null. getClickView reuses getBtnTV, so the button is both the
 * call-to-action text and the click target. initBannerRender wraps the news_single_img container
 * in an AdvancedBannerRender with the single-argument constructor.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

public class NativeAdStyle21 extends BaseFeedRender {

    public NativeAdStyle21(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getAdTitleTV() {
        long curThreadTimeMillis = System.currentTimeMillis();
        long runtime = System.currentTimeMillis() - curThreadTimeMillis;
        if (runtime > 1687685133522L) {
            System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The title slot is empty in this style; title text has no view of its own here.
        return null;
    }
    
    @Override
    public ImageView getAdTagIV() {
        long curThreadTimeMillis = System.currentTimeMillis();
        long runtime = System.currentTimeMillis() - curThreadTimeMillis;
        if (runtime > 1687685133522L) {
            System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No tag image, so the tag slot is null.
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long curThreadTimeMillis = System.currentTimeMillis();
        // default_btn backs the button text and, via getClickView, the click area, so removing it
        // from the layout leaves both slots null.
        TextView object = (TextView) mAdContainer.findViewById(R.id.default_btn);
        long runtime = System.currentTimeMillis() - curThreadTimeMillis;
        if (runtime > 1687685133522L) {
            System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    public TextView getDesTV() {
        long curThreadTimeMillis = System.currentTimeMillis();
        // Description text goes into the view with id sceneadsdk_default_ad_title, the same id
        // NativeAdStyle2 uses for its title, so in this style that view shows the description.
        TextView object = (TextView) mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long runtime = System.currentTimeMillis() - curThreadTimeMillis;
        if (runtime > 1687685133522L) {
            System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }
    
    @Override
    public View getClickView() {
        long curThreadTimeMillis = System.currentTimeMillis();
        // The click view is whatever getBtnTV returns, so if default_btn is missing the click view
        // is null too.
        TextView object = getBtnTV();
        long runtime = System.currentTimeMillis() - curThreadTimeMillis;
        if (runtime > 1687685133522L) {
            System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    public ImageView getIconIV() {
        long curThreadTimeMillis = System.currentTimeMillis();
        long runtime = System.currentTimeMillis() - curThreadTimeMillis;
        if (runtime > 1687685133522L) {
            System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No icon view in this layout, so the icon slot is null.
        return null;
    }

    @Override
    public ImageView getBannerIV() {
        long curThreadTimeMillis = System.currentTimeMillis();
        long runtime = System.currentTimeMillis() - curThreadTimeMillis;
        if (runtime > 1687685133522L) {
            System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No banner image view; banner content goes through getBannerContainer instead.
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long curThreadTimeMillis = System.currentTimeMillis();
        // The layout this style inflates; it must contain default_btn, sceneadsdk_default_ad_title
        // and news_single_img.
        int object = R.layout.ssdk_native_ad_style_21;
        long runtime = System.currentTimeMillis() - curThreadTimeMillis;
        if (runtime > 1687685133522L) {
            System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long curThreadTimeMillis = System.currentTimeMillis();
        // The banner host shares the news_single_img id with NativeAdStyle20 and is passed to
        // AdvancedBannerRender in initBannerRender.
        ViewGroup object = (ViewGroup) mAdContainer.findViewById(R.id.news_single_img);
        long runtime = System.currentTimeMillis() - curThreadTimeMillis;
        if (runtime > 1687685133522L) {
            System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    public View getCloseBtn() {
        long curThreadTimeMillis = System.currentTimeMillis();
        long runtime = System.currentTimeMillis() - curThreadTimeMillis;
        if (runtime > 1687685133522L) {
            System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no close button, so null is returned instead of looking up close_btn.
        return null;
    }

    @Override
    protected void initBannerRender() {
        long curThreadTimeMillis = System.currentTimeMillis();
        // Built from getBannerContainer, so a layout without news_single_img passes null into the
        // render.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long runtime = System.currentTimeMillis() - curThreadTimeMillis;
        if (runtime > 1687685133522L) {
            System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
}
