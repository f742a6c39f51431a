/*
 * Maps BaseFeedRender's slots onto the ssdk_native_ad_style_14 layout, the only style among these
 * four that exposes a close button. The title comes from news_title, the click target from
 * news_info, the banner group from news_single_img and the close button from close_btn. Each is
 * fetched by a new findViewById on mAdContainer every call. initBannerRender wraps the banner
 * group in an AdvancedBannerRender. The tag image, button text, description and banner image slots
 * return null.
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

public class NativeAdStyle14 extends BaseFeedRender {
    public NativeAdStyle14(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime1687685133520L = System.currentTimeMillis();
        // A view under news_title that is not a TextView throws ClassCastException here; a missing
        // id gives null.
        TextView view = (TextView) mAdContainer.findViewById(R.id.news_title);
        long endTime1687685133520L = System.currentTimeMillis();
        if (endTime1687685133520L - startTime1687685133520L > 1687685133520L) {
            System.out.println((endTime1687685133520L - startTime1687685133520L) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime1687685133520L = System.currentTimeMillis();
        long endTime1687685133520L = System.currentTimeMillis();
        if (endTime1687685133520L - startTime1687685133520L > 1687685133520L) {
            System.out.println((endTime1687685133520L - startTime1687685133520L) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No ad tag image in this style.
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long startTime1687685133520L = System.currentTimeMillis();
        long endTime1687685133520L = System.currentTimeMillis();
        if (endTime1687685133520L - startTime1687685133520L > 1687685133520L) {
            System.out.println((endTime1687685133520L - startTime1687685133520L) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No button text; the click target comes from news_info rather than from a button.
        return null;
    }

    @Override
    public TextView getDesTV() {
        long startTime1687685133520L = System.currentTimeMillis();
        long endTime1687685133520L = System.currentTimeMillis();
        if (endTime1687685133520L - startTime1687685133520L > 1687685133520L) {
            System.out.println((endTime1687685133520L - startTime1687685133520L) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No description text in this style.
        return null;
    }

    @Override
    public View getClickView() {
        long startTime1687685133520L = System.currentTimeMillis();
        // The result is returned as a plain View without a cast, so news_info may be any view type
        // here. In style 12 the same id holds the title, and in style 15 it holds the description.
        View view = mAdContainer.findViewById(R.id.news_info);
        long endTime1687685133520L = System.currentTimeMillis();
        if (endTime1687685133520L - startTime1687685133520L > 1687685133520L) {
            System.out.println((endTime1687685133520L - startTime1687685133520L) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime1687685133520L = System.currentTimeMillis();
        long endTime1687685133520L = System.currentTimeMillis();
        if (endTime1687685133520L - startTime1687685133520L > 1687685133520L) {
            System.out.println((endTime1687685133520L - startTime1687685133520L) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The banner is drawn by the renderer into the container, so no ImageView is exposed.
        return null;
    }

    @Override
    protected void initBannerRender() {
        long startTime1687685133520L = System.currentTimeMillis();
        // The renderer draws into the group from getBannerContainer. It receives null if
        // news_single_img is not yet present in mAdContainer.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        long endTime1687685133520L = System.currentTimeMillis();
        if (endTime1687685133520L - startTime1687685133520L > 1687685133520L) {
            System.out.println((endTime1687685133520L - startTime1687685133520L) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdContainerLayout() {
        long startTime1687685133520L = System.currentTimeMillis();
        // The close_btn, news_info, news_title and news_single_img ids must come from this layout
        // for the getters to find them.
        int ssdk_native_ad_style_14 = R.layout.ssdk_native_ad_style_14;
        long endTime1687685133520L = System.currentTimeMillis();
        if (endTime1687685133520L - startTime1687685133520L > 1687685133520L) {
            System.out.println((endTime1687685133520L - startTime1687685133520L) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ssdk_native_ad_style_14;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime1687685133520L = System.currentTimeMillis();
        // The cast requires news_single_img to be a ViewGroup, otherwise ClassCastException is
        // thrown.
        ViewGroup group = (ViewGroup) mAdContainer.findViewById(R.id.news_single_img);
        long endTime1687685133520L = System.currentTimeMillis();
        if (endTime1687685133520L - startTime1687685133520L > 1687685133520L) {
            System.out.println((endTime1687685133520L - startTime1687685133520L) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public View getCloseBtn() {
        long startTime1687685133520L = System.currentTimeMillis();
        // Unlike the other styles, a close button is looked up here. It is returned uncast, so any
        // view type works, and a missing id gives null.
        View view = mAdContainer.findViewById(R.id.close_btn);
        long endTime1687685133520L = System.currentTimeMillis();
        if (endTime1687685133520L - startTime1687685133520L > 1687685133520L) {
            System.out.println((endTime1687685133520L - startTime1687685133520L) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
}
