/*
 * NativeAdStyle1 supplies BaseFeedRender with one feed ad layout resource and the child views
 * inside it that the shared render code fills. Most getters look their view up by id in
 * mAdContainer, the container handed to the superclass constructor, so a result depends on which
 * views that container holds at call time. getBannerIV returns null, so this style has no single
 * banner image. Instead, initBannerRender hands the view group from getBannerContainer to an
 * AdvancedBannerRender. getClickView reuses getBtnTV, so the action button is also the click
 * target.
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
 * Feed流列表广告样式1
 */

public class NativeAdStyle1 extends BaseFeedRender {


    /**
     * Passes both arguments straight to BaseFeedRender; every lookup below reads the mAdContainer
     * field it sets, so this class keeps no state of its own.
     */
    public NativeAdStyle1(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        // findViewById searches the whole view tree under the container and returns null when no
        // child has this id. If the id belongs to a view of another type, the cast throws
        // ClassCastException, so the layout and these casts must stay in step.
        TextView rst = (TextView) mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133518l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        // The ad tag image is looked up fresh on each call; nothing is cached between calls.
        ImageView rst = (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133518l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // This group is the host that initBannerRender passes to AdvancedBannerRender, so a
        // missing id here reaches the banner render as null.
        ViewGroup rst = (ViewGroup) mAdContainer.findViewById(R.id.advanced_view_container);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133518l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        // Returned as a plain View, so the close control may be any view type in the layout.
        View rst = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133518l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    @Override
    protected TextView getAdDiscountTV() {
        long startTime = System.currentTimeMillis();
        // Protected, unlike most getters here, so only BaseFeedRender and its subclasses read the
        // discount text.
        TextView rst = (TextView) mAdContainer.findViewById(R.id.discount_tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133518l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    @Override
    public ImageView getIconIV(){
        long startTime = System.currentTimeMillis();
        // Icon slot for the ad's small image.
        ImageView rst = (ImageView) mAdContainer.findViewById(R.id.ad_icon);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133518l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133518l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always null: this style draws its banner through the container and banner render rather
        // than one ImageView.
        return null;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        // The description or subtitle text goes into the view with id ad_subtitle.
        TextView rst = (TextView) mAdContainer.findViewById(R.id.ad_subtitle);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133518l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        // The button text view; getClickView returns this same object.
        TextView rst = (TextView)mAdContainer.findViewById(R.id.default_btn);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133518l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        // Returns the layout id only; this method does not inflate the layout, and the view ids
        // used by the getters must exist in it.
        int rst = R.layout.ssdk_native_ad_style_1;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133518l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // Delegates to getBtnTV, so clicks register on the button alone, and a null button gives a
        // null click view.
        View rst = getBtnTV();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133518l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        // Calls getBannerContainer at this moment and wraps its result, so the container must
        // already hold the banner group when the base class runs this.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133518l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    @Override
    public ViewGroup getShakeContainer() {
        long startTime = System.currentTimeMillis();
        // Holder for the shake interaction views, found by id fl_shake_group.
        ViewGroup rst = (ViewGroup) mAdContainer.findViewById(R.id.fl_shake_group);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1687685133518l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }
}
