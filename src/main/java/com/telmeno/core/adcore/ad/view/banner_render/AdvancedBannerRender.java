/*
 * render clears the container and applies the corner clip. It then either moves the ad's own view
 * into the container or adds a new ImageView and loads the first image URL asynchronously through
 * Universal Image Loader. When the image loads, tryAndShow sets the bitmap and, with adjustHeight,
 * resizes the view to the image's ratio. The container and radii are fixed at construction.
 * imageStyle is read on each render, so setImageStyle must come before render to take effect.
 */
package com.telmeno.core.adcore.ad.view.banner_render;

import android.graphics.Bitmap;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

import unnamed.BaseAdWrapper;

/**
 * Puts an ad's media into a container: the network's own view (video, express view) when it has one, else its
 * first image. Image style 1 shows the image at the container's width, style 2 (draw video) fills the container.
 * Corners can be rounded; with {@code adjustHeight} the container takes the image's height ratio.
 */
public class AdvancedBannerRender implements BannerRender {
    public static final int IMAGE_STYLE_IMAGE = 1;
    public static final int IMAGE_STYLE_DRAW_VIDEO = 2;

    private final ViewGroup container;
    private final boolean adjustHeight;
    /**
     * Corner radii in pixels, in the order top-left, top-right, bottom-right, bottom-left.
     */
    private final float[] radii;
    private int imageStyle = IMAGE_STYLE_IMAGE;

    public AdvancedBannerRender(ViewGroup container) {
        this(container, false, 0, 0, 0, 0);
    }

    public AdvancedBannerRender(ViewGroup container, boolean adjustHeight) {
        this(container, adjustHeight, 0, 0, 0, 0);
    }

    public AdvancedBannerRender(ViewGroup container, int radiusPx) {
        this(container, false, radiusPx, radiusPx, radiusPx, radiusPx);
    }

    public AdvancedBannerRender(ViewGroup container, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        this(container, false, topLeft, topRight, bottomRight, bottomLeft);
    }

    /**
     * Every public constructor leads here. Only the (container, boolean) one can set adjustHeight,
     * and it gives no corners. The radius constructors always leave adjustHeight false.
     */
    private AdvancedBannerRender(ViewGroup container, boolean adjustHeight, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        this.container = container;
        this.adjustHeight = adjustHeight;
        this.radii = new float[]{topLeft, topRight, bottomRight, bottomLeft};
    }

    public void setImageStyle(int imageStyle) {
        this.imageStyle = imageStyle;
    }

    @Override
    public void render(BaseAdWrapper<?> adData) {
        if (container == null || adData == null) {
            return;
        }
        // Removes the previous render's views, so repeated calls do not stack views.
        container.removeAllViews();
        applyCorners();
        View adView = adData.getAdView();
        if (adView != null) {
            // A View can have only one parent, and addView throws IllegalStateException otherwise.
            // So the ad view is detached from any earlier parent first.
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            // Draw-video style fills the container's height. Any other style uses wrap_content.
            container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    imageStyle == IMAGE_STYLE_DRAW_VIDEO ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
            return;
        }
        List<String> images = adData.getImageUrls();
        if (images == null || images.isEmpty()) {
            return;
        }
        final ImageView imageView = new ImageView(container.getContext());
        // Draw-video style crops the image to fill the view. Image style stretches it with FIT_XY,
        // so the aspect ratio is kept only when adjustHeight resizes the view.
        imageView.setScaleType(imageStyle == IMAGE_STYLE_DRAW_VIDEO ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_XY);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                imageStyle == IMAGE_STYLE_DRAW_VIDEO ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
        // The ImageView is already added, so when the loader is not initialised it stays empty.
        if (!ImageLoader.getInstance().isInited()) {
            return;
        }
        // Only the first URL is used. The load is asynchronous, and the bitmap is set in the
        // listener.
        ImageLoader.getInstance().loadImage(images.get(0), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage != null) {
                    tryAndShow(loadedImage, imageView);
                }
            }
        });
    }

    /** Shows the loaded image; with adjustHeight the view's height follows the image's ratio. */
    protected void tryAndShow(Bitmap bitmap, ImageView imageView) {
        imageView.setImageBitmap(bitmap);
        if (adjustHeight && bitmap.getWidth() > 0 && container.getWidth() > 0) {
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            // The height follows the image ratio at the container's width. A 600x300 image in a
            // 1080px container gives 1080 * 300 / 600 = 540. Multiplying before dividing keeps
            // integer precision. The resize is skipped while the container has no width yet.
            lp.height = container.getWidth() * bitmap.getHeight() / bitmap.getWidth();
            imageView.setLayoutParams(lp);
        }
    }

    private void applyCorners() {
        // Outline.setRoundRect takes one radius, so the largest of the four is used for all
        // corners: radii (0, 16, 0, 8) give 16. Zero radii leave the container unclipped.
        final float radius = Math.max(Math.max(radii[0], radii[1]), Math.max(radii[2], radii[3]));
        if (radius <= 0) {
            return;
        }
        // When both bottom radii are zero, the outline is extended below the view by the radius.
        // Its rounded bottom corners then fall outside the view, and only the top corners appear
        // rounded.
        final boolean topOnly = radii[2] == 0 && radii[3] == 0;
        container.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int extra = topOnly ? (int) radius : 0;
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + extra, radius);
            }
        });
        // Without this the outline would only shape shadows. With it, the children are clipped to
        // the rounded shape.
        container.setClipToOutline(true);
    }
}
