/*
 * Starts Glide loads of a URL into an ImageView and skips the call when the context or view is
 * null; loadImage is an alias of the plain load.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads images from a URL into an ImageView with Glide. */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void load(Context context, ImageView imageView, String url) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    public static void load(Context context, ImageView imageView, String url, int width, int height) {
        if (context == null || imageView == null) {
            return;
        }
        // override makes Glide decode to the given pixel size instead of the view's measured size.
        Glide.with(context).load(url).override(width, height).into(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        load(context, imageView, url);
    }
}
