/*
 * Binds a title, description and image card to BaseFeedRender: getAdContainerLayout supplies the
 * layout, and the getters pick its title, subtitle, ad tag, image container and shake container
 * out of mAdContainer by id. The button text, icon, banner image and close button getters return
 * null, so this card offers none of those elements. initBannerRender wraps the
 * advanced_view_container group in an AdvancedBannerRender without a corner radius. It calls
 * getBannerContainer, so it depends on mAdContainer already holding the inflated views. The whole
 * container serves as the click view.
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
 * 图文卡片（含标题、描述、图片）
 */
public class NativeAdStyle17 extends BaseFeedRender {
    /**
     * Hands the context and container to BaseFeedRender unchanged; no fields are added here.
     */
    public NativeAdStyle17(Context context, ViewGroup container) {
        super(context, container);
    }

    /**
     * The title is the sceneadsdk_default_ad_title view; the result is null if that id is absent
     * from the inflated layout.
     */
    @Override
    public TextView getAdTitleTV() {
        long start = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133521L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagIV() {
        long start = System.currentTimeMillis();
        ImageView view = mAdContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133521L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * No button text view exists in this layout, so null is returned.
     */
    @Override
    public TextView getBtnTV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133521L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The description goes to the ad_subtitle view, kept separate from the title view.
     */
    @Override
    public TextView getDesTV() {
        long start = System.currentTimeMillis();
        TextView view = mAdContainer.findViewById(R.id.ad_subtitle);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133521L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * The container itself is returned, so the click area is the whole card rather than any one
     * child.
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

    /**
     * No icon view exists in this layout, so null is returned.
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

    @Override
    public ImageView getBannerIV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133521L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long start = System.currentTimeMillis();
        int layout = R.layout.ssdk_native_ad_style_17;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133521L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    /**
     * The generic findViewById infers ViewGroup from the assignment, so a view with this id that
     * is not a group fails with ClassCastException here.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        ViewGroup group = mAdContainer.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133521L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    /**
     * This card has no close control, so null is returned.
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

    /**
     * Uses the one-argument AdvancedBannerRender constructor and passes no corner radius, unlike
     * styles 16 and 19, which read ad_style_15_corner.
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

    /**
     * Supplies the fl_shake_group view as the shake container. Styles 16, 18 and 19 do not make
     * this override.
     */
    @Override
    public ViewGroup getShakeContainer() {
        long start = System.currentTimeMillis();
        ViewGroup group = mAdContainer.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133521L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }
}
