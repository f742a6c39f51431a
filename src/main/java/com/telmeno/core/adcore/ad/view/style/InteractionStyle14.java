/*
 * Maps the parts of one ad layout onto the widgets that BaseInteractionRender fills in, and sets
 * up a rounded banner render for it. Every getter looks its view up by id in mAdContainer on each
 * call, so all of them return null until the layout named by getAdContainerLayout is present in
 * that container. The countdown, banner image and discount getters always return null, so callers
 * must allow for those parts being absent in this style. The click target is the view that
 * getBtnTV returns. initBannerRender builds an AdvancedBannerRender on the container from
 * getBannerContainer and hands it to the base class through setBannerRender.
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
 * 广告样式14
 */
public class InteractionStyle14 extends BaseInteractionRender {


    /**
     * Only forwards the context and container to the base class; no view is looked up here, so the
     * getters can be called only once the container holds the layout.
     */
    public InteractionStyle14(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getCountdownTV() {
        // The timing pair brackets the body of the method: the print branch runs only when the
        // measured interval exceeds the fixed constant, and the value returned is the same either
        // way.
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has no countdown text, so callers get null here and must skip any countdown
        // update.
        return null;
    }

    @Override
    public View getCloseBtn() {
        long start = System.currentTimeMillis();
        // The lookup is not cached; findViewById returns null if close_btn is not in the current
        // container.
        View view = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        // The cast assumes news_single_img is a ViewGroup in this layout, or it throws
        // ClassCastException; initBannerRender places the banner render in this group.
        ViewGroup group = (ViewGroup) mAdContainer.findViewById(R.id.news_single_img);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public ImageView getIconIV() {
        long start = System.currentTimeMillis();
        // The cast requires iv_ad_icon to be an ImageView in the layout; a different widget type
        // under that id would throw on this line.
        ImageView view = (ImageView) mAdContainer.findViewById(R.id.iv_ad_icon);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getAdTitleTV() {
        long start = System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagIV() {
        long start = System.currentTimeMillis();
        // The ad tag is an image in this style, not text, so the cast to ImageView must match the
        // layout.
        ImageView view = (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getBtnTV() {
        long start = System.currentTimeMillis();
        // The same default_btn view is also returned as the click target, so its text and its
        // clicks share one widget.
        TextView view = (TextView) mAdContainer.findViewById(R.id.default_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDesTV() {
        long start = System.currentTimeMillis();
        // The description comes from news_info, which is looked up again on each call like the
        // other getters.
        TextView view = (TextView) mAdContainer.findViewById(R.id.news_info);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133513L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getClickView() {
        long start = System.currentTimeMillis();
        // Delegates to getBtnTV, so changing that lookup moves the click area too; the result is
        // null whenever the button is missing.
        TextView btnTV = getBtnTV();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btnTV;
    }

    @Override
    public ImageView getBannerIV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has no separate banner image view and returns null; the banner is drawn by
        // the render set up in initBannerRender instead.
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long start = System.currentTimeMillis();
        // This resource id is the layout whose ids the getters above look up; any id missing from
        // it makes the matching getter return null.
        int layout = R.layout.ssdk_interction_style_14;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    @Override
    protected void initBannerRender() {
        long start = System.currentTimeMillis();
        // getDimensionPixelSize turns the dimension resource into whole pixels, and the same value
        // r is used for both radius arguments below.
        int r = mAdContainer.getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner);
        // getBannerContainer is called here, so the container must already hold the layout;
        // otherwise the render is built on null.
        AdvancedBannerRender render = new AdvancedBannerRender(getBannerContainer(), r, r, 0, 0);
        // Image style 1 is the same value that the other two styles return from getImageStyle.
        render.setImageStyle(1);
        // Hands the render to the base class, which keeps it; without this call the banner render
        // is never installed.
        setBannerRender(render);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected TextView getAdDiscountTV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No discount text exists in this style, so null is returned and callers must skip that
        // field.
        return null;
    }
}
