/*
 * Maps the view slots of BaseFeedRender onto one inflated layout, ssdk_native_ad_style_5, which
 * getAdContainerLayout hands out as a resource ID. Each getter looks up one child of the inherited
 * mAdContainer with findViewById on every call and keeps no cached reference. Those lookups return
 * null until the layout has been placed in mAdContainer, or whenever it lacks that ID. The image
 * area is the fl_ad_img ViewGroup, which initBannerRender wraps in an AdvancedBannerRender, so no
 * banner ImageView is offered. The action button also serves as the click target, and
 * fl_shake_group is exposed as the shake container.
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

//横图banner [图标+文字+按钮]
public class NativeAdStyle5 extends BaseFeedRender{

    /**
     * Only forwards both arguments to BaseFeedRender; mAdContainer, which every getter here
     * searches, is inherited and is not assigned in this class.
     */
    public NativeAdStyle5(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    /**
     * Passes the fl_ad_img group from getBannerContainer to the renderer, so that ID must already
     * be present in mAdContainer when this runs, or the renderer is built around null.
     */
    @Override
    protected void initBannerRender() {
        long start = System.currentTimeMillis();
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - start;
        if ( elapsed > 1687685133526L) System.out.println(elapsed + (StringDecoder.decode(new byte[]{} , new byte[]{})));
    }

    @Override
    public int getAdContainerLayout() {
        long start = System.currentTimeMillis();
        int layout = R.layout.ssdk_native_ad_style_5;
        long elapsed = System.currentTimeMillis() - start;
        if ( elapsed > 1687685133526L) System.out.println(elapsed + (StringDecoder.decode(new byte[]{} , new byte[]{})));
        return layout;
    }

    @Override
    public ImageView getIconIV() {
        long start = System.currentTimeMillis();
        ImageView view = mAdContainer.findViewById(R.id.iv_ad_icon);
        long elapsed = System.currentTimeMillis() - start;
        if ( elapsed > 1687685133526L) System.out.println(elapsed + (StringDecoder.decode(new byte[]{} , new byte[]{})));
        return view;
    }

    /**
     * The title comes from tv_ad_icon_name, while getDesTV reads tv_ad_title, so renaming either
     * ID in the layout has to be matched in both getters.
     */
    @Override
    public TextView getAdTitleTV() {
        long start = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.tv_ad_icon_name);
        long elapsed = System.currentTimeMillis() - start;
        if ( elapsed > 1687685133526L) System.out.println(elapsed + (StringDecoder.decode(new byte[]{} , new byte[]{})));
        return view;
    }

    @Override
    public ImageView getAdTagIV() {
        long start = System.currentTimeMillis();
        ImageView view = mAdContainer.findViewById(R.id.iv_tag);
        long elapsed = System.currentTimeMillis() - start;
        if ( elapsed > 1687685133526L) System.out.println(elapsed + (StringDecoder.decode(new byte[]{} , new byte[]{})));
        return view;
    }

    @Override
    public TextView getBtnTV() {
        long start = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - start;
        if ( elapsed > 1687685133526L) System.out.println(elapsed + (StringDecoder.decode(new byte[]{} , new byte[]{})));
        return view;
    }

    @Override
    public TextView getDesTV() {
        long start = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.tv_ad_title);
        long elapsed = System.currentTimeMillis() - start;
        if ( elapsed > 1687685133526L) System.out.println(elapsed + (StringDecoder.decode(new byte[]{} , new byte[]{})));
        return view;
    }

    /**
     * Looks up tv_ad_btn on its own rather than calling getBtnTV, but resolves to the same view,
     * so the button and the click target stay one view only while both getters use that ID.
     */
    @Override
    public View getClickView() {
        long start = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - start;
        if ( elapsed > 1687685133526L) System.out.println(elapsed + (StringDecoder.decode(new byte[]{} , new byte[]{})));
        return view;
    }

    /**
     * Returns null on every call, because the image for this style is drawn by the
     * AdvancedBannerRender inside fl_ad_img rather than by a single ImageView.
     */
    @Override
    public ImageView getBannerIV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if ( elapsed > 1687685133526L) System.out.println(elapsed + (StringDecoder.decode(new byte[]{} , new byte[]{})));
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        ViewGroup group = mAdContainer.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - start;
        if ( elapsed > 1687685133526L) System.out.println(elapsed + (StringDecoder.decode(new byte[]{} , new byte[]{})));
        return group;
    }

    @Override
    public View getCloseBtn() {
        long start = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - start;
        if ( elapsed > 1687685133526L) System.out.println(elapsed + (StringDecoder.decode(new byte[]{} , new byte[]{})));
        return view;
    }

    /**
     * Returns the fl_shake_group ViewGroup, or null when the inflated layout has no view with that
     * ID.
     */
    @Override
    public ViewGroup getShakeContainer() {
        long start = System.currentTimeMillis();
        ViewGroup group = mAdContainer.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - start;
        if ( elapsed > 1687685133526L) System.out.println(elapsed + (StringDecoder.decode(new byte[]{} , new byte[]{})));
        return group;
    }
}
