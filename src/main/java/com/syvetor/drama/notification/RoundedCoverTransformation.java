/*
 * Glide bitmap transformation that center-crops a bitmap to the requested size, then rounds its
 * corners with a fixed radius. equals, hashCode and the disk cache key all depend only on the
 * radius and a constant identifier, so instances with the same radius share cached results.
 */
package com.syvetor.drama.notification;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.syvetor.vipgift.StringDecoder;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class RoundedCoverTransformation extends BitmapTransformation {
    private final int radius;

    public RoundedCoverTransformation(int radius) {
        this.radius = radius;
    }

    private static final String transformId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final byte[] transformIdBytes = StringDecoder.decode(new byte[]{}, new byte[]{}).getBytes(CHARSET);

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first means the corners are rounded on the final output size, not on the source
        // bitmap.
        Bitmap scale = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, scale, radius);
    }

    @Override
    public boolean equals(Object other) {
        // The radius has to be part of equality, the hash and the cache key; otherwise covers with
        // different radii would reuse each other's cached bitmaps.
        return other instanceof RoundedCoverTransformation && ((RoundedCoverTransformation) other).radius == radius;
    }

    @Override
    public int hashCode() {
        return transformId.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(transformIdBytes);
        // The radius is written as four big-endian bytes; for example, 15 becomes 00 00 00 0F.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
