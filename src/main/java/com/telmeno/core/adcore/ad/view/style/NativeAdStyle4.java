/*
 * Binds a native ad to the ssdk_native_ad_style_4 layout, a text ad with a row of images. The
 * title and description come from news_info and news_title, the whole container is the click
 * target and close_btn is the close control. The button, tag, banner image and banner container
 * slots all answer null. setNativeDate lets the base class bind the common slots first, then fills
 * the multiple_img_container row from the ad's image URLs through initImgLayout. initImgLayout
 * loads one URL per child ImageView with the shared ImageLoader and hides the row when there are
 * no URLs.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;

import java.util.List;

import unnamed.BaseAdWrapper;
import unnamed.ImageLoaderHelper;
import unnamed.ViewUtils;

public class NativeAdStyle4 extends BaseFeedRender {
    public NativeAdStyle4(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getAdTitleTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView adTitleTV = (TextView) mAdContainer.findViewById(R.id.news_info);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133525L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTitleTV;
    }

    @Override
    public TextView getDesTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView desTV = (TextView) mAdContainer.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133525L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desTV;
    }

    @Override
    public TextView getBtnTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView btnTV = null; //无btn
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133525L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btnTV;
    }

    @Override
    public ImageView getAdTagIV() {
        long currentTimeMillis = System.currentTimeMillis();
        // No tag icon here, so the tag slot stays null.
        ImageView adTagIV = null;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133525L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTagIV;
    }

    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The whole container is the click target.
        ViewGroup clickView = mAdContainer;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133525L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickView;
    }

    @Override
    public ImageView getBannerIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133525L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        int layoutId = R.layout.ssdk_native_ad_style_4;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133525L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    /**
     * No banner container either; images go to the multiple-image row in setNativeDate instead.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133525L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getCloseBtn() {
        long currentTimeMillis = System.currentTimeMillis();
        View show = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133525L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return show;
    }

    /**
     * The base binding runs first; the image row is handled afterwards, and only when the layout
     * holds multiple_img_container.
     */
    @Override
    public void setNativeDate(BaseAdWrapper<?> nativeAd) {
        long currentTimeMillis = System.currentTimeMillis();
        super.setNativeDate(nativeAd);
        final LinearLayout mutipleImgContainer = (LinearLayout) mAdContainer.findViewById(R.id.multiple_img_container);
        if (mutipleImgContainer != null) {
            // getImageUrls is read only inside the null check, so a layout without the row never
            // queries the URLs.
            initImgLayout(mutipleImgContainer, nativeAd.getImageUrls());
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1687685133525L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Fills the row's children in order with the given URLs; children past the URL count keep
     * their earlier state, and extra URLs are not loaded.
     */
    private void initImgLayout(LinearLayout imgContainer, List<String> imgUrls) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null or empty list takes the else branch, which hides the whole row.
        if (imgUrls != null && !imgUrls.isEmpty()) {
            // Only as many children as both sides allow are touched. With 3 URLs and 2 ImageViews,
            // min = 2, so URLs 0 and 1 are loaded. With 1 URL and 3 ImageViews, min = 1, so the
            // second and third views are left as they were.
            int min = Math.min(imgUrls.size(), imgContainer.getChildCount());
            ImageView imgView;
            for (int i = 0; i < min; i++) {
                // Every child up to min is cast to ImageView, so the row must hold only ImageViews
                // in those positions.
                imgView = (ImageView) imgContainer.getChildAt(i);
                if (i < imgContainer.getChildCount()) {
                    ViewUtils.show(imgView);
                    // The child is shown before displayImage starts the load, using the display
                    // options from ImageLoaderHelper.
                    ImageLoader.getInstance().displayImage(imgUrls.get(i), imgView, ImageLoaderHelper.getDisplayOptions());
                } else {
                    imgView.setVisibility(View.INVISIBLE);
                }
            }
            // The row itself is shown once its children are set, so a row hidden by an earlier
            // call without URLs becomes visible again.
            ViewUtils.show(imgContainer);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1687685133526L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            ViewUtils.hide(imgContainer);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1687685133525L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
