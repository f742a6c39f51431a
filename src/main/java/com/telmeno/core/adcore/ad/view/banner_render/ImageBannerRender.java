/*
 * Loads the ad's first image URL into the ImageView passed to the constructor, through the shared
 * Universal Image Loader, which displays it when loading finishes.
 */
package com.telmeno.core.adcore.ad.view.banner_render;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import unnamed.BaseAdWrapper;

/**
 * Shows the ad's first image in one ImageView.
 */
public class ImageBannerRender implements BannerRender {
    private final ImageView imageView;

    public ImageBannerRender(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void render(BaseAdWrapper<?> adData) {
        if (adData == null || imageView == null) {
            return;
        }
        List<String> images = adData.getImageUrls();
        // Does nothing when there are no image URLs or the loader is not initialised. Whatever the
        // view showed before stays in place.
        if (images != null && !images.isEmpty() && ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().displayImage(images.get(0), imageView);
        }
    }
}
