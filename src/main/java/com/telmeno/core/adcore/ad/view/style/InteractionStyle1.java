/*
 * Renders interaction ad style 1. Each getter looks up one view by id in the inherited
 * mAdContainer on every call, and gets null when that id is absent. getIconIV and getBannerIV
 * always return null. initBannerRender connects a nested BannerRender to the big-image group and
 * to a LinearLayout row for small images. BannerRender.render then chooses a layout by image
 * count: more than one URL shows up to three small images, and otherwise AdvancedBannerRender
 * draws one big image.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.telmeno.core.adcore.ad.view.banner_render.BaseBannerRender;

import java.util.List;

import unnamed.BaseAdWrapper;
import unnamed.ViewUtils;
import unnamed.UnitConverter;
import unnamed.ImageLoaderHelper;

public class InteractionStyle1 extends BaseInteractionRender {
    /**
     * Upper bound on small images. With five URLs only the first three are tried, and empty ones
     * among them are skipped, so fewer may appear.
     */
    private static final int MAX_SMALL_IMG_COUNT = 3;

    public InteractionStyle1(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected void initBannerRender() {
        long start = System.currentTimeMillis();
        // The little-image container is cast to LinearLayout because BannerRender sizes each added
        // ImageView through LinearLayout.LayoutParams. A view of another type under that id throws
        // ClassCastException here.
        setBannerRender(new BannerRender(getBannerContainer(),
                (LinearLayout)mAdContainer.findViewById(R.id.naive_interction_little_img_container)));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public TextView getCountdownTV() {
        long start = System.currentTimeMillis();
        final TextView textById = mAdContainer.findViewById(R.id.native_interction_countdown_text);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textById;
    }
    
    @Override
    public View getCloseBtn() {
        long start = System.currentTimeMillis();
        final View closeBtn = mAdContainer.findViewById(R.id.naive_interction_ad_close_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeBtn;
    }
    
    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        // The id ends in _iv but is cast to ViewGroup, so the layout must put a ViewGroup under
        // it. BannerRender hands this group to AdvancedBannerRender.
        final ViewGroup bigImgContainer = (ViewGroup)mAdContainer.findViewById(R.id.naive_interction_bigimg_iv);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bigImgContainer;
    }
    
    /**
     * This style has no icon view, so any code that uses the result must allow null.
     */
    @Override
    public ImageView getIconIV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
    
    @Override
    public TextView getAdTitleTV() {
        long start = System.currentTimeMillis();
        final TextView interaction_title_tv = (TextView)mAdContainer.findViewById(R.id.naive_interction_title_tv);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return interaction_title_tv;
    }
    
    @Override
    public ImageView getAdTagIV() {
        long start = System.currentTimeMillis();
        final ImageView adTag = (ImageView)mAdContainer.findViewById(R.id.native_interction_ad_tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTag;
    }
    
    @Override
    public TextView getBtnTV() {
        long start = System.currentTimeMillis();
        final TextView click_btn = (TextView)mAdContainer.findViewById(R.id.naive_interction_ad_click_btn);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return click_btn;
    }
    
    @Override
    public TextView getDesTV() {
        long start = System.currentTimeMillis();
        final TextView subTitle = (TextView)mAdContainer.findViewById(R.id.naive_interction_subTitle_tv);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return subTitle;
    }
    
    @Override
    public View getClickView() {
        long start = System.currentTimeMillis();
        // The click area is the view with id interction_title_img, not the button returned by
        // getBtnTV.
        final View clickView = mAdContainer.findViewById(R.id.interction_title_img);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickView;
    }
    
    /**
     * Null, because images go into getBannerContainer or the small-image row rather than a single
     * ImageView.
     */
    @Override
    public ImageView getBannerIV() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
    
    @Override
    public int getAdContainerLayout() {
        long start = System.currentTimeMillis();
        final int layout = R.layout.ssdk_interction_style_1;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1687685133511L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }
    
    /**
     * description:展示banner图片
     */
    private static class BannerRender extends BaseBannerRender {
        /**
         * Group that AdvancedBannerRender draws into when the ad has at most one image.
         */
        private ViewGroup simpleBannerContainer;
        /**
         * Row that receives one ImageView per small image. It may be null, and then multi-image
         * ads draw nothing.
         */
        private LinearLayout multBannerContainer;
        
        public BannerRender(ViewGroup bannerContainer, LinearLayout littleContainer) {
            
            simpleBannerContainer = bannerContainer; // 大图
            multBannerContainer = littleContainer; // 小图
        }
        
        @Override
        public void render(BaseAdWrapper<?> adData) {
            long start = System.currentTimeMillis();
            if (adData != null) {
                final List<String> imgs = adData.getImageUrls();
                // Two or more URLs go to the small-image row. A null list, an empty list or a
                // single URL goes to the big image, so a one-image ad never uses the row. A null
                // adData does nothing.
                if (imgs != null && imgs.size() > 1) {
                    renderSmallImgLayout(adData);
                } else {
                    renderBigImgLayout(adData);
                }
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1687685133511L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        
        /**
         * 设置大图
         */
        private void renderBigImgLayout(BaseAdWrapper<?> adDate) {
            long start = System.currentTimeMillis();
            // A fresh AdvancedBannerRender is built on each call, so no render object carries over
            // from one ad to the next.
            AdvancedBannerRender bannerRender = new AdvancedBannerRender(simpleBannerContainer);
            // Style 1 is the same value that InteractionStyle10 reports from getImageStyle.
            bannerRender.setImageStyle(1);
            bannerRender.render(adDate);
            
            ViewUtils.show(simpleBannerContainer);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1687685133511L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        
        /**
         * Display options are fetched once when each BannerRender is created and reused for every
         * small image.
         */
        private DisplayImageOptions mImageLoaderOpt = ImageLoaderHelper.getDisplayOptions();
        
        /**
         * 多图背景设置
         */
        private void renderSmallImgLayout(BaseAdWrapper<?> adData) {
            long start = System.currentTimeMillis();
            // With no row there is nowhere to add images, so the method returns without falling
            // back to the big image.
            if (multBannerContainer == null) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1687685133511L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Clears images from an earlier render so repeated calls do not pile up. With three
            // old URLs and two new ones, the row ends with two images.
            multBannerContainer.removeAllViews();
            final List<String> imageUrls = adData.getImageUrls();
            // imageUrls is non-null here because render calls this only for lists longer than one.
            // With two URLs maxSize is 2, and with seven it is 3.
            final int maxSize = Math.min(imageUrls.size(), MAX_SMALL_IMG_COUNT);
            for (int i = 0; i < maxSize; ++i) {
                final String imgurl = imageUrls.get(i);
                // Null or empty URLs are skipped with no placeholder, so the row may hold fewer
                // views than maxSize.
                if (!TextUtils.isEmpty(imgurl)) {
                    ImageView iv = new ImageView(multBannerContainer.getContext());
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    iv.setBackgroundColor(multBannerContainer.getContext().getResources()
                            .getColor(R.color.ssdk_naive_interction_ad_img_bg));
                    // addView must come before getLayoutParams. Added without params, the child
                    // gets LinearLayout's default LinearLayout.LayoutParams, which makes the cast
                    // below valid. Reading them before the add would give null.
                    multBannerContainer.addView(iv);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)iv.getLayoutParams();
                    lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
                    // Each image is 104 dp wide and fills the row height, with a 2.5 dp left
                    // margin and a 2 dp right margin. Three images therefore take 3 × 108.5 =
                    // 325.5 dp.
                    lp.width = UnitConverter.dpToPx(104);
                    lp.setMargins(UnitConverter.dpToPx(2.5f), 0, UnitConverter.dpToPx(2), 0);
                    iv.setLayoutParams(lp);
                    // Universal Image Loader loads the URL asynchronously into this view, using
                    // the shared options.
                    ImageLoader.getInstance().displayImage(imgurl, iv, mImageLoaderOpt);
                }
            }
            // The row is shown even when every URL was empty, and then it stays blank.
            ViewUtils.show(multBannerContainer);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1687685133511L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        
        
        
    }
}
