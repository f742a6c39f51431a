/*
 * Binds one native ad layout to the view slots of the base feed renderer: a layout id, child views
 * looked up by id in mAdContainer, and a banner renderer built over an image container. The icon,
 * title and banner image slots return null, so this style fills only the description, button, tag,
 * discount, close, shake and image container slots. One view, tv_ad_btn, serves as both the button
 * text and the click target. A marquee view starts hidden and is shown or hidden each time the
 * marquee flag is set.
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

import unnamed.ViewUtils;

// Each method times itself; the threshold is never reached in practice, so nothing is printed.
public class NativeAdStyle8 extends BaseFeedRender {
    /**
     * Resolved once, after super(...) returns, because Java runs field initializers after the
     * superclass constructor; it sees whatever mAdContainer the base constructor left and stays
     * null if the layout has no view with this id.
     */
    private final View mAdMarqueeView = mAdContainer.findViewById(R.id.adMarqueeView);

    public NativeAdStyle8(Context context, ViewGroup adContainer) {
        super(context, adContainer);

        // The marquee starts hidden so it is visible only after setDisplayMarquee(true); the null
        // check skips this when the layout has no marquee view.
        if (mAdMarqueeView != null){
            ViewUtils.hide(mAdMarqueeView);
        }
    }

    @Override
    public void setDisplayMarquee(boolean display) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base class handles the flag first, then the marquee view's visibility is set to
        // match it: true shows it and false hides it.
        super.setDisplayMarquee(display);
        if (display){
            ViewUtils.show(mAdMarqueeView);
        }else {
            ViewUtils.hide(mAdMarqueeView);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133527L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void initBannerRender() {
        long currentTimeMillis = System.currentTimeMillis();
        // Wraps the image container from getBannerContainer (id fl_ad_img) in an
        // AdvancedBannerRender and hands it to the base class; if that id is missing the container
        // passed in is null.
        setBannerRender(
                new AdvancedBannerRender(getBannerContainer())
        );
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133527L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdContainerLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        // Layout resource whose child ids the getters below look up, so ids changed in that layout
        // must be changed here too.
        int layout = R.layout.ssdk_native_ad_style_8;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133527L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    @Override
    public ImageView getIconIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133527L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always null: this style supplies no icon view.
        return null;
    }

    @Override
    public TextView getAdTitleTV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133527L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always null; the ad text that is shown goes through getDesTV instead, whose view has the
        // id tv_ad_title.
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        long currentTimeMillis = System.currentTimeMillis();
        // Tag image with id iv_tag, or null if the layout lacks that id.
        ImageView view = mAdContainer.findViewById(R.id.iv_tag);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133527L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getBtnTV() {
        long currentTimeMillis = System.currentTimeMillis();
        // getClickView looks up this same id, so the button text view is also the click target;
        // renaming it in the layout affects both slots.
        TextView view = mAdContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133527L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDesTV() {
        long currentTimeMillis = System.currentTimeMillis();
        // The description slot is bound to the view whose id is tv_ad_title, because getAdTitleTV
        // returns null here.
        TextView view = mAdContainer.findViewById(R.id.tv_ad_title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133527L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Same view as getBtnTV: only the button area is handed out as the click target, not the
        // whole container.
        View view = mAdContainer.findViewById(R.id.tv_ad_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133527L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getBannerIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133527L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always null; banner content goes through the container from getBannerContainer and the
        // render set in initBannerRender.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // Image container that initBannerRender passes to the AdvancedBannerRender.
        ViewGroup group = mAdContainer.findViewById(R.id.fl_ad_img);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133527L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public View getCloseBtn() {
        long currentTimeMillis = System.currentTimeMillis();
        // Close control with id close_btn, or null when the layout has none.
        View view = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133527L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getShakeContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // The cast is needed because the expected return type is a ViewGroup; the view with id
        // fl_shake_group must be a ViewGroup or a ClassCastException is thrown.
        ViewGroup group = (ViewGroup) mAdContainer.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133527L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    protected TextView getAdDiscountTV() {
        long currentTimeMillis = System.currentTimeMillis();
        // Discount text with id discount_tag; protected, so it is reached only through the base
        // class or subclasses.
        TextView view = mAdContainer.findViewById(R.id.discount_tag);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133527L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
}
