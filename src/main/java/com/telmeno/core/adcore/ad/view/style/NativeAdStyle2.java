/*
 * Binds one native feed ad layout to the shared rendering base class. getAdContainerLayout names
 * the layout resource, and most getters find a child view by id inside mAdContainer: title,
 * description, icon, tag, button, close, shake and discount views. initBannerRender wraps the view
 * from getBannerContainer in an AdvancedBannerRender, so the container must already hold the
 * inflated layout before it runs, or every lookup yields null. getBannerIV always returns null, so
 * this style offers no single image view and uses the banner container instead.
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

public class NativeAdStyle2 extends BaseFeedRender {

    public NativeAdStyle2(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getAdTitleTV() {
        // Each method here times its own body, but the elapsed value only feeds a print behind a
        // fixed threshold check; the returned view or id never depends on it.
        long curThreadTimeMillis = System.currentTimeMillis();
        // findViewById returns null when the layout lacks this id, and the cast throws
        // ClassCastException if the view under the id is not a TextView.
        TextView object = (TextView) mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
        long runtime = System.currentTimeMillis() - curThreadTimeMillis;
        if (runtime > 1687685133522L) {
            System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    public ImageView getAdTagIV() {
        long curThreadTimeMillis = System.currentTimeMillis();
        // The ad tag image is looked up by R.id.ad_tag; a layout without that id makes this getter
        // return null.
        ImageView object = (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        long runtime = System.currentTimeMillis() - curThreadTimeMillis;
        if (runtime > 1687685133522L) {
            System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    public TextView getBtnTV() {
        long curThreadTimeMillis = System.currentTimeMillis();
        // The same default_btn view serves as the call-to-action text and, through getClickView,
        // as the click target.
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
        TextView object = (TextView) mAdContainer.findViewById(R.id.ad_subtitle);
        long runtime = System.currentTimeMillis() - curThreadTimeMillis;
        if (runtime > 1687685133522L) {
            System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    public View getClickView() {
        long curThreadTimeMillis = System.currentTimeMillis();
        // The click target is the button itself, not the whole container, so getClickView and
        // getBtnTV return the same object; pointing getBtnTV at another id moves the click area
        // with it.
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
        ImageView object = (ImageView) mAdContainer.findViewById(R.id.ad_icon);
        long runtime = System.currentTimeMillis() - curThreadTimeMillis;
        if (runtime > 1687685133522L) {
            System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    public ImageView getBannerIV() {
        long curThreadTimeMillis = System.currentTimeMillis();
        // No timed work happens before the check, so the elapsed time is near zero; the result is
        // null either way.
        long runtime = System.currentTimeMillis() - curThreadTimeMillis;
        if (runtime > 1687685133522L) {
            System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returning null means this layout has no image view for this slot; image content goes
        // through getBannerContainer and initBannerRender instead.
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long curThreadTimeMillis = System.currentTimeMillis();
        // The layout resource this style inflates; every id looked up by the other getters must
        // exist in it, or those getters return null.
        int object = R.layout.ssdk_native_ad_style_2;
        long runtime = System.currentTimeMillis() - curThreadTimeMillis;
        if (runtime > 1687685133522L) {
            System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long curThreadTimeMillis = System.currentTimeMillis();
        // The advanced_view_container child hosts the banner; this result is handed to
        // AdvancedBannerRender in initBannerRender, so a missing id would pass null there.
        ViewGroup object = (ViewGroup) mAdContainer.findViewById(R.id.advanced_view_container);
        long runtime = System.currentTimeMillis() - curThreadTimeMillis;
        if (runtime > 1687685133522L) {
            System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    public View getCloseBtn() {
        long curThreadTimeMillis = System.currentTimeMillis();
        // The close button is fetched as a plain View, so no cast can fail here, whatever widget
        // type the layout uses for it.
        View object = mAdContainer.findViewById(R.id.close_btn);
        long runtime = System.currentTimeMillis() - curThreadTimeMillis;
        if (runtime > 1687685133522L) {
            System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    protected void initBannerRender() {
        long curThreadTimeMillis = System.currentTimeMillis();
        // Uses the single-argument AdvancedBannerRender constructor; NativeAdStyle20 instead
        // passes an extra pixel size from a dimension resource.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long runtime = System.currentTimeMillis() - curThreadTimeMillis;
        if (runtime > 1687685133522L) {
            System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ViewGroup getShakeContainer() {
        long curThreadTimeMillis = System.currentTimeMillis();
        // The shake area is the fl_shake_group child, cast to ViewGroup so other views can be
        // added under it.
        ViewGroup object = (ViewGroup) mAdContainer.findViewById(R.id.fl_shake_group);
        long runtime = System.currentTimeMillis() - curThreadTimeMillis;
        if (runtime > 1687685133522L) {
            System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    protected TextView getAdDiscountTV() {
        long curThreadTimeMillis = System.currentTimeMillis();
        // Unlike the public getters, this lookup is protected and reads the discount_tag view from
        // the same inflated layout.
        TextView object = (TextView) mAdContainer.findViewById(R.id.discount_tag);
        long runtime = System.currentTimeMillis() - curThreadTimeMillis;
        if (runtime > 1687685133522L) {
            System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

}
