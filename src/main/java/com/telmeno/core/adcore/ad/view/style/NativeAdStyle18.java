/*
 * Binds a card with a title, description and large image to BaseFeedRender: getAdContainerLayout
 * names its layout, and the getters look up the title, description, ad tag and image container
 * views in mAdContainer. The button text has no view of its own, because getBtnTV returns whatever
 * getDesTV finds, so the button and the description share one TextView. The icon, banner image and
 * close button getters return null. initBannerRender wraps the fl_ad_img group in an
 * AdvancedBannerRender without a corner radius, and it needs the layout inflated first because it
 * goes through getBannerContainer.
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

/**
 * 图文卡片（含标题、描述、大图）
 */
public class NativeAdStyle18 extends BaseFeedRender {

    /**
     * Forwards both arguments to BaseFeedRender; the class holds no fields.
     */
    public NativeAdStyle18(Context context, ViewGroup container) {
        super(context, container);
    }

    /**
     * Builds the renderer through getBannerContainer, so if fl_ad_img is missing the renderer
     * receives null; no corner radius is passed.
     */
    @Override
    protected void initBannerRender() {
        long start = System.currentTimeMillis();
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133521L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdContainerLayout() {
        long start = System.currentTimeMillis();
        int layout = R.layout.ssdk_native_ad_style_18;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133521L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    /**
     * This layout has no icon view, so null is returned.
     */
    @Override
    public ImageView getIconIV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133521L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The title is taken from the tv_ad_icon_name view, not from tv_ad_title, which this class
     * uses for the description.
     */
    @Override
    public TextView getAdTitleTV() {
        long start = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.tv_ad_icon_name);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133521L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * The ad tag here is the iv_tag view, rather than ad_tag as in styles 16 and 17.
     */
    @Override
    public ImageView getAdTagIV() {
        long start = System.currentTimeMillis();
        ImageView view = mAdContainer.findViewById(R.id.iv_tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133521L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
    /**
     * Delegates to getDesTV, so both calls return the same tv_ad_title view. Text set for the
     * button and text set for the description land in one TextView, and whichever is written later
     * is what shows.
     */
    @Override
    public TextView getBtnTV() {
        long start = System.currentTimeMillis();
        TextView desTV = getDesTV();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133521L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desTV;
    }

    @Override
    public TextView getDesTV() {
        long start = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.tv_ad_title);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133521L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Returns the container, so the whole card is the click view.
     */
    @Override
    public View getClickView() {
        long start = System.currentTimeMillis();
        ViewGroup container = mAdContainer;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133521L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    @Override
    public ImageView getBannerIV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133521L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The image area is the fl_ad_img group, and the generic findViewById cast throws
     * ClassCastException if that id is not a ViewGroup.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        ViewGroup group = mAdContainer.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133521L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    /**
     * This layout has no close control, so null is returned.
     */
    @Override
    public View getCloseBtn() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133521L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
