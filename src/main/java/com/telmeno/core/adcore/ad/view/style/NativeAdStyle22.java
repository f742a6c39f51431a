/*
 * Binds the simplest layout variant, in which the root container serves as both the click target
 * and the banner container. Only the icon and close button are found by id inside mAdContainer;
 * the title, tag, button, description and banner image getters return null. initBannerRender sets
 * no banner render at all, so whatever draws into the container is left to the base class.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;

public class NativeAdStyle22 extends BaseFeedRender {

    public NativeAdStyle22(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    protected void initBannerRender() {
        // No AdvancedBannerRender is created here, unlike the other styles, so setBannerRender is
        // never called from this class and the result of getBannerContainer is not wrapped.
        long curThreadTimeMillis = System.currentTimeMillis();
        long runtime = System.currentTimeMillis() - curThreadTimeMillis;
        if (runtime > 1687685133522L) {
            System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdContainerLayout() {
        long curThreadTimeMillis = System.currentTimeMillis();
        // The layout this style inflates; it must contain iv_ad_icon and close_btn for the two id
        // lookups to succeed.
        int object = R.layout.ssdk_native_ad_style_22;
        long runtime = System.currentTimeMillis() - curThreadTimeMillis;
        if (runtime > 1687685133522L) {
            System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    public ImageView getIconIV() {
        long curThreadTimeMillis = System.currentTimeMillis();
        // Uses iv_ad_icon, the same id as NativeAdStyle20, rather than the ad_icon of
        // NativeAdStyle2.
        ImageView object = (ImageView) mAdContainer.findViewById(R.id.iv_ad_icon);
        long runtime = System.currentTimeMillis() - curThreadTimeMillis;
        if (runtime > 1687685133522L) {
            System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    public TextView getAdTitleTV() {
        long curThreadTimeMillis = System.currentTimeMillis();
        long runtime = System.currentTimeMillis() - curThreadTimeMillis;
        if (runtime > 1687685133522L) {
            System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No title view exists in this layout, so the title slot is null.
        return null;
    }

    @Override
    public ImageView getAdTagIV() {
        long curThreadTimeMillis = System.currentTimeMillis();
        long runtime = System.currentTimeMillis() - curThreadTimeMillis;
        if (runtime > 1687685133522L) {
            System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No tag image, so the tag slot stays null.
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long curThreadTimeMillis = System.currentTimeMillis();
        long runtime = System.currentTimeMillis() - curThreadTimeMillis;
        if (runtime > 1687685133522L) {
            System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No button; the click target comes from getClickView returning the container instead.
        return null;
    }

    @Override
    public TextView getDesTV() {
        long curThreadTimeMillis = System.currentTimeMillis();
        long runtime = System.currentTimeMillis() - curThreadTimeMillis;
        if (runtime > 1687685133522L) {
            System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No description view, so the description slot is null.
        return null;
    }

    @Override
    public View getClickView() {
        long curThreadTimeMillis = System.currentTimeMillis();
        // The whole root container is the click target, so a tap anywhere in the ad counts.
        ViewGroup object = mAdContainer;
        long runtime = System.currentTimeMillis() - curThreadTimeMillis;
        if (runtime > 1687685133522L) {
            System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    public ImageView getBannerIV() {
        long curThreadTimeMillis = System.currentTimeMillis();
        long runtime = System.currentTimeMillis() - curThreadTimeMillis;
        if (runtime > 1687685133522L) {
            System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No banner image view; only the container returned by getBannerContainer is offered.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long curThreadTimeMillis = System.currentTimeMillis();
        // Returns the root container rather than a child found by id, the same object that
        // getClickView returns.
        ViewGroup object = mAdContainer;
        long runtime = System.currentTimeMillis() - curThreadTimeMillis;
        if (runtime > 1687685133522L) {
            System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    public View getCloseBtn() {
        long curThreadTimeMillis = System.currentTimeMillis();
        // The close button is fetched as a plain View, so no cast is needed; a missing close_btn
        // id gives null.
        View object = mAdContainer.findViewById(R.id.close_btn);
        long runtime = System.currentTimeMillis() - curThreadTimeMillis;
        if (runtime > 1687685133522L) {
            System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }
}
