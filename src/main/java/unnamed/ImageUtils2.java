/*
 * Draws bitmaps and drawables into a region of a Canvas, builds derived bitmaps (rounded, cropped,
 * scaled, badged, PNG bytes), decodes image files with downsampling and EXIF rotation, and
 * resolves content or document URIs to file paths. All methods are static and share no mutable
 * state; each takes the target region as corners (x0, y0, x1, y1), so width is x1 - x0 and height
 * is y1 - y0. Drawing helpers save and restore the canvas around their transforms, so callers'
 * canvas state is left as it was. drawDrawable routes to drawTiled, drawStretched or drawFitCenter
 * by mode, and getDocumentPath relies on the is...Uri checks and queryDataColumn to turn a URI
 * into a path. Every method reads the clock at entry and prints the elapsed milliseconds only when
 * they exceed a fixed constant threshold.
 */
package unnamed;

import com.syvetor.basis.utils.DensityUtils;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import com.syvetor.vipgift.StringDecoder;

public class ImageUtils2 {
    /**
     * Tag used by scaleBitmap's Log.i calls when it returns null or fails.
     */
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    // Draw modes accepted by drawDrawable
    public static final int MODE_TILE = 0;
    public static final int MODE_STRETCH = 1;
    /**
     * drawDrawable's switch matches the literal values 0, 1 and 2 rather than these names, so the
     * constants must keep these numbers.
     */
    public static final int MODE_CENTER = 2;

    /**
     * Fills the region with repeated copies of the bitmap at natural size, starting at the
     * region's top-left corner; a bitmap larger than the region in either direction is stretched
     * instead.
     */
    public static void drawTiled(Canvas canvas, Bitmap bitmap, int x0, int y0, int x1, int y1, Paint paint) {
        long startTime = System.currentTimeMillis();
        // Tiling only makes sense when at least one whole tile fits; e.g. a 64x64 bitmap in a
        // 50x200 region fails the width test and is drawn stretched to 50x200.
        if (bitmap.getWidth() > x1 - x0 || bitmap.getHeight() > y1 - y0) {
            drawStretched(canvas, bitmap, x0, y0, x1, y1, paint);
        } else {
            Rect rect = new Rect(0, 0, x1 - x0, y1 - y0);
            BitmapShader.TileMode mx = BitmapShader.TileMode.REPEAT;
            BitmapShader.TileMode my = BitmapShader.TileMode.REPEAT;
            Shader oldShader = paint.getShader();
            // A REPEAT shader in both axes makes drawRect paint the bitmap over and over across
            // the rect, anchored at the canvas origin.
            paint.setShader(new BitmapShader(bitmap, mx, my));
            canvas.save();
            // The rect runs from (0,0), so translating first moves the shader origin to (x0, y0)
            // and the first tile starts exactly at the region's corner.
            canvas.translate(x0, y0);
            canvas.drawRect(rect, paint);
            // The caller's paint is shared, so its previous shader is put back before returning.
            paint.setShader(oldShader);
            canvas.restore();
        }
        long stopTime = System.currentTimeMillis();
        long costTime = stopTime - startTime;
        // Elapsed time is printed only above this fixed constant; the same check closes every
        // method in the class.
        if (costTime > 1687685133585L){
            System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Draws the bitmap centered in the region, shrinking it with its aspect ratio kept only when
     * it is too large in either direction; smaller bitmaps are never enlarged.
     */
    public static void drawFitCenter(Canvas canvas, Bitmap bitmap, int x0, int y0, int x1, int y1, Paint paint) {
        long startTime = System.currentTimeMillis();
        int w0 = bitmap.getWidth();
        int h0 = bitmap.getHeight();
        int w1 = x1 - x0;
        int h1 = y1 - y0;
        canvas.save();
        if (w0 > w1 || h0 > h1) {
            // Comparing w1*h0 with h1*w0 asks whether the region is relatively wider than the
            // bitmap. Example: a 400x200 bitmap in a 100x100 region gives 20000 vs 40000, so it
            // scales by width, factor 0.25, to 100x50, translated 25 px down to center it.
            if (w1 * h0 > h1 * w0) {
                float factor = (float)h1 / h0;
                canvas.translate(x0 + (w1 - (int)(factor * w0)) / 2, y0 + (h1 - (int)(factor * h0)) / 2);
                canvas.scale(factor, factor);
            } else {
                float factor = (float)w1 / w0;
                canvas.translate(x0 + (w1 - (int)(factor * w0)) / 2, y0 + (h1 - (int)(factor * h0)) / 2);
                canvas.scale(factor, factor);
            }
        } else {
            // Bitmap fits in both directions, so it is only centered at its own size; e.g. 40x20
            // in 100x100 is offset by (30, 40).
            canvas.translate(x0 + (w1 - w0) / 2, y0 + (h1 - h0) / 2);
        }

        canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
        canvas.restore();
        long stopTime = System.currentTimeMillis();
        long costTime = stopTime - startTime;
        if (costTime > 1687685133585L){
            System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Scales the bitmap independently in x and y to fill the region exactly, so the aspect ratio
     * is not preserved; e.g. 50x100 into 200x200 scales by 4 and 2.
     */
    public static void drawStretched(Canvas canvas, Bitmap bitmap, int x0, int y0, int x1, int y1, Paint paint) {
        long startTime = System.currentTimeMillis();
        float xFactor = (float)(x1 - x0) / bitmap.getWidth();
        float yFactor = (float)(y1 - y0) / bitmap.getHeight();
        canvas.save();
        canvas.translate(x0, y0);
        canvas.scale(xFactor, yFactor);
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
        canvas.restore();
        long stopTime = System.currentTimeMillis();
        long costTime = stopTime - startTime;
        if (costTime > 1687685133585L){
            System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets the matrix to map a width x height source onto the region, with the scale made 1%
     * larger than the exact fit.
     */
    public static void fillMatrix(Matrix matrix, int width, int height, int x0, int y0, int x1, int y1) {
        long startTime = System.currentTimeMillis();
        matrix.setTranslate(x0, y0);
        // The 1.01 overshoot makes the mapped image run slightly past the region; e.g. width 100
        // into x0=0, x1=200 gives scale 2.02, covering 202 px.
        matrix.preScale((float)((x1 - x0) * 1.01 / width), (float)((y1 - y0) * 1.01 / height));
        long stopTime = System.currentTimeMillis();
        long costTime = stopTime - startTime;
        if (costTime > 1687685133585L){
            System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Draws a BitmapDrawable by the mode constants (tile, stretch, fit-center) or a
     * NinePatchDrawable stretched to the region; any other mode or drawable type draws nothing.
     */
    public static void drawDrawable(Canvas canvas, Drawable d, int mode, int x0, int y0, int x1, int y1, Paint paint) {
        long startTime = System.currentTimeMillis();
        if (d instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable)d).getBitmap();
            // Null or recycled bitmaps are skipped, since drawing a recycled bitmap would throw.
            if (bitmap != null && !bitmap.isRecycled()) {
                switch(mode) {
                    case 0:
                        drawTiled(canvas, bitmap, x0, y0, x1, y1, paint);
                        break;
                    case 1:
                        drawStretched(canvas, bitmap, x0, y0, x1, y1, paint);
                        break;
                    case 2:
                        drawFitCenter(canvas, bitmap, x0, y0, x1, y1, paint);
                        break;
                }
            }
        } else if (d instanceof NinePatchDrawable) {
            // Sets the caller's nine-patch bounds to the region, leaving them changed after the
            // call.
            d.setBounds(x0, y0, x1, y1);
            d.draw(canvas);
        }
        long stopTime = System.currentTimeMillis();
        long costTime = stopTime - startTime;
        if (costTime > 1687685133585L){
            System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Scales the bitmap with aspect ratio kept so it covers the whole region, centered, and clips
     * away what overflows; unlike drawFitCenter it also enlarges small bitmaps. A null bitmap
     * draws nothing.
     */
    public static void drawCenterCrop(Canvas canvas, Bitmap bitmap, int x0, int y0, int x1, int y1, Paint paint) {
        long startTime = System.currentTimeMillis();
        if (bitmap == null) {
            long stopTime = System.currentTimeMillis();
            long costTime = stopTime - startTime;
            if (costTime > 1687685133585L){
                System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        int w0 = bitmap.getWidth();
        int h0 = bitmap.getHeight();
        int w1 = x1 - x0;
        int h1 = y1 - y0;
        canvas.save();
        // Clipping before the transform limits drawing to the region, so the overflowing sides of
        // the scaled bitmap are cut off.
        canvas.clipRect(x0, y0, x1, y1);
        // True when the region is relatively narrower than the bitmap, so height is matched and
        // width overflows. Example: 400x200 into 100x100 gives 20000 < 40000, factor 0.5, scaled
        // to 200x100, shifted 50 px left so the middle shows.
        if (w1 * h0 < h1 * w0) {
            float factor = (float)h1 / h0;
            canvas.translate(x0 + (w1 - (int)(factor * w0)) / 2, y0 + (h1 - (int)(factor * h0)) / 2);
            canvas.scale(factor, factor);
        } else {
            float factor = (float)w1 / w0;
            canvas.translate(x0 + (w1 - (int)(factor * w0)) / 2, y0 + (h1 - (int)(factor * h0)) / 2);
            canvas.scale(factor, factor);
        }

        canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
        canvas.restore();
        long stopTime = System.currentTimeMillis();
        long costTime = stopTime - startTime;
        if (costTime > 1687685133585L){
            System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Renders the background drawable into a new bitmap at its intrinsic size and draws the badge
     * over its top-right corner, returning the result as a BitmapDrawable.
     */
    public static Drawable overlayBadge(Context context, Drawable backgroundDrawable, Drawable badgeDrawable) {
        long startTime = System.currentTimeMillis();
        int height = backgroundDrawable.getIntrinsicHeight();
        int width = backgroundDrawable.getIntrinsicWidth();
        // Drawables with no intrinsic size report -1, and createBitmap rejects non-positive sizes
        // with IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int backHeight = badgeDrawable.getIntrinsicHeight();
        int backWidth = badgeDrawable.getIntrinsicWidth();
        backgroundDrawable.setBounds(0, 0, width, height);
        backgroundDrawable.draw(canvas);
        canvas.save();
        // Badge sits in the top-right corner, inset by 5dp
        canvas.translate(width - backWidth - DensityUtils.dpToPx(5.0F), DensityUtils.dpToPx(5.0F));
        // Bounds start at (0,0) because the canvas is already translated to the badge's corner;
        // restore then undoes that translation.
        badgeDrawable.setBounds(0, 0, backWidth, backHeight);
        badgeDrawable.draw(canvas);
        canvas.restore();
        // setTargetDensity makes the drawable scale its bitmap for the current display's density.
        BitmapDrawable result = new BitmapDrawable(bitmap);
        result.setTargetDensity(context.getResources().getDisplayMetrics());
        long stopTime = System.currentTimeMillis();
        long costTime = stopTime - startTime;
        if (costTime > 1687685133585L){
            System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Like overlayBadge, but the badge is drawn at the top-left corner of the background with no
     * inset and no translation.
     */
    public static Drawable mergeDrawables(Context context, Drawable background, Drawable badge) {
        long startTime = System.currentTimeMillis();
        int height = background.getIntrinsicHeight();
        int width = background.getIntrinsicWidth();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int backHeight = badge.getIntrinsicHeight();
        int backWidth = badge.getIntrinsicWidth();
        background.setBounds(0, 0, width, height);
        background.draw(canvas);
        // With no translation the badge bounds anchor it at (0,0); a badge larger than the
        // background is cut off by the bitmap edges.
        badge.setBounds(0, 0, backWidth, backHeight);
        badge.draw(canvas);
        BitmapDrawable result = new BitmapDrawable(bitmap);
        result.setTargetDensity(context.getResources().getDisplayMetrics());
        long stopTime = System.currentTimeMillis();
        long costTime = stopTime - startTime;
        if (costTime > 1687685133585L){
            System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Returns a new ARGB_8888 copy of the bitmap, same size, with corners rounded by radius
     * roundPx; null input gives null.
     */
    public static Bitmap roundCorners(Bitmap bitmap, float roundPx) {
        long startTime = System.currentTimeMillis();
        if (bitmap == null) {
            long stopTime = System.currentTimeMillis();
            long costTime = stopTime - startTime;
            if (costTime > 1687685133585L){
                System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        // Clears the new bitmap to fully transparent so only the rounded rectangle drawn next
        // counts as mask.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(-12434878);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // SRC_IN keeps bitmap pixels only where the rounded rectangle was painted, so the corners
        // outside it stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        long stopTime = System.currentTimeMillis();
        long costTime = stopTime - startTime;
        if (costTime > 1687685133585L){
            System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return output;
    }

    /**
     * Produces a width x height bitmap with rounded corners, filled by the center of the source
     * scaled to cover the target with aspect ratio kept; null input is returned as is.
     */
    public static Bitmap roundCornersResized(Bitmap source, float roundPx, int width, int height) {
        long startTime = System.currentTimeMillis();
        if (source == null) {
            long stopTime = System.currentTimeMillis();
            long costTime = stopTime - startTime;
            if (costTime > 1687685133585L){
                System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return source;
        }

        int draw_width = source.getWidth();
        int draw_height = source.getHeight();
        Rect rect = new Rect(0,0 ,draw_width ,draw_height);
        if (draw_width != width || draw_height != height) {
            // The factor starts as the height ratio and switches to the width ratio when the
            // scaled width would fall short, giving the smallest scale that covers both
            // dimensions.
            float factor = (float)height / draw_height;
            if ((float)draw_width * factor < (float)width) {
                factor = (float)width / draw_width;
            }

            // Crop the source symmetrically so it covers the target size
            if ((float)draw_width * factor - (float)width > 0.0F || (float)draw_height * factor - (float)height > 0.0F) {
                // Trims the source rect so its aspect matches the target. Example: 400x200 into
                // 100x100 gives factor 0.5; cut_width is 400 - 100/0.5 = 200, so halfWidth 100 and
                // the rect becomes (100, 0, 300, 200); cut_height is 0.
                int cut_width = (int)((float)draw_width - (float)width / factor);
                int halfWidth = 0;
                if (cut_width > 0) {
                    halfWidth = cut_width / 2;
                }

                int cut_height = (int)((float)draw_height - (float)height / factor);
                int halfHeight = 0;
                if (cut_height > 0) {
                    halfHeight = cut_height / 2;
                }

                rect.set(halfWidth, halfHeight, draw_width - halfWidth, draw_height - halfHeight);
            }
        }

        // Output always has the requested size, even when the source already matched and no crop
        // was made.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect2 = new Rect(0, 0, output.getWidth(), output.getHeight());
        RectF rectF = new RectF(rect2);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(-12434878);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // drawBitmap scales the cropped source rect onto the whole output, and SRC_IN keeps it
        // only inside the rounded mask.
        canvas.drawBitmap(source, rect, rect2, paint);
        long stopTime = System.currentTimeMillis();
        long costTime = stopTime - startTime;
        if (costTime > 1687685133585L){
            System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return output;
    }

    /**
     * Scales the source to cover width x height with aspect ratio kept, then crops the centered
     * width x height part; returns the source itself when null or already the requested size, so
     * the result may be the same instance.
     */
    public static Bitmap scaleAndCrop(Bitmap source, int width, int height) {
        long startTime = System.currentTimeMillis();
        if (source == null) {
            long stopTime = System.currentTimeMillis();
            long costTime = stopTime - startTime;
            if (costTime > 1687685133585L){
                System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return source;
        }

        int draw_width = source.getWidth();
        int draw_height = source.getHeight();
        if (draw_width == width && draw_height == height) {
            long stopTime = System.currentTimeMillis();
            long costTime = stopTime - startTime;
            if (costTime > 1687685133585L){
                System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return source;
        } else {
            Matrix matrix = new Matrix();
            // Same cover factor as roundCornersResized. Example: 400x200 to 100x100 starts with
            // 0.5; 400*0.5 = 200 is not below 100, so 0.5 stays.
            float factor = (float)height / draw_height;
            if ((float)draw_width * factor < (float)width) {
                factor = (float)width / draw_width;
            }

            matrix.postScale(factor, factor);
            if ((float)draw_width * factor - (float)width > 0.0F || (float)draw_height * factor - (float)height > 0.0F) {
                // Builds a filtered, scaled copy of the whole source as the intermediate to crop
                // from.
                Bitmap sourceStandard = Bitmap.createBitmap(source, 0, 0, draw_width, draw_height, matrix, true);
                int cut_width = (int)((float)draw_width * factor - (float)width);
                int cropX = 0;
                if (cut_width > 0.0F) {
                    cropX = (int)((float)cut_width / 2.0F);
                }

                int cut_height = (int)((float)draw_height * factor - (float)height);
                int cropY = 0;
                if (cut_height > 0.0F) {
                    cropY = (int)((float)cut_height / 2.0F);
                }

                // Crops from the scaled copy at half the overflow on each axis; for 400x200 to
                // 100x100 the copy is 200x100, cropX is 50, cropY 0.
                Bitmap result = Bitmap.createBitmap(sourceStandard, cropX, cropY, width, height);
                long stopTime = System.currentTimeMillis();
                long costTime = stopTime - startTime;
                if (costTime > 1687685133585L){
                    System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            } else {
                // Reached when the scaled size equals the target on both axes, so no crop is
                // needed and the scaled copy is returned.
                Bitmap result = Bitmap.createBitmap(source, 0, 0, draw_width, draw_height, matrix, true);
                long stopTime = System.currentTimeMillis();
                long costTime = stopTime - startTime;
                if (costTime > 1687685133585L){
                    System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
    }

    /**
     * Decodes an image file downsampled by a power of two chosen so both decoded sides stay at
     * least the requested size; a missing file gives null.
     */
    public static Bitmap decodeSampledFile(String path, int reqWidth, int reqHeight) {
        long startTime = System.currentTimeMillis();
        Bitmap result;
        try {
            File file = new File(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass only reads dimensions into outWidth and outHeight without allocating
            // pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new FileInputStream(file), (Rect)null, options);
            int inSampleSize = 1;

            // Double the sample size while the halved image still covers the requested size
            for(int width_tmp = options.outWidth/inSampleSize; width_tmp/2 >= reqWidth && options.outHeight/inSampleSize/2 >= reqHeight; width_tmp = options.outWidth/inSampleSize) {
                // Example: a 4000x3000 file with request 1000x700 doubles to 2 (2000 and 1500
                // halved still cover), then 4 (1000 and 750 still cover), then stops because 500 <
                // 1000, so the decode is about 1000x750.
                inSampleSize *= 2;
            }

            // New options so the bounds-only flag from the first pass is not carried into the real
            // decode.
            options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize;
            Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(file), (Rect)null, options);
            long stopTime = System.currentTimeMillis();
            long costTime = stopTime - startTime;
            if (costTime > 1687685133585L){
                System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bitmap;
        } catch (FileNotFoundException e) {
            // Only FileNotFoundException is caught here; the result is then null.
            e.printStackTrace();
            result = null;
        }

        long stopTime = System.currentTimeMillis();
        long costTime = stopTime - startTime;
        if (costTime > 1687685133585L){
            System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Decodes a downsampled bitmap via decodeSampledFile and rotates it upright by the EXIF
     * orientation from readExifRotation; any exception yields null.
     */
    public static Bitmap decodeOrientedFile(String path, int reqWidth, int reqHeight) {
        long startTime = System.currentTimeMillis();
        Bitmap result;
        try {
            // Rotation is read before decoding, and sampling uses the file's stored, unrotated
            // dimensions against reqWidth and reqHeight.
            int rotate = readExifRotation(path);
            Bitmap bitmap = decodeSampledFile(path, reqWidth, reqHeight);
            if (rotate == 0) {
                long stopTime = System.currentTimeMillis();
                long costTime = stopTime - startTime;
                if (costTime > 1687685133585L){
                    System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return bitmap;
            }

            // For rotations of 90 or 270 the returned bitmap has width and height swapped relative
            // to the decoded one.
            Bitmap orientedBitmap = rotateBitmap(rotate, bitmap);
            long stopTime = System.currentTimeMillis();
            long costTime = stopTime - startTime;
            if (costTime > 1687685133585L){
                System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return orientedBitmap;
        } catch (Exception e) {
            // If decoding returned null and rotation is nonzero, rotateBitmap throws on the null
            // bitmap and that exception ends up here, returning null.
            e.printStackTrace();
            result = null;
        }

        long stopTime = System.currentTimeMillis();
        long costTime = stopTime - startTime;
        if (costTime > 1687685133585L){
            System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Reads the EXIF orientation of the file and returns the clockwise degrees needed to show it
     * upright: 0, 90, 180 or 270.
     */
    public static int readExifRotation(String path) {
        long startTime = System.currentTimeMillis();
        int rotate = 0;

        try {
            ExifInterface exif = new ExifInterface(path);
            // Default 1 is the EXIF value for normal orientation, so files without the tag map to
            // 0 degrees.
            int orientation = exif.getAttributeInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            switch(orientation) {
                // Maps EXIF codes 3, 6 and 8 to 180, 90 and 270 degrees; every other code,
                // including mirrored ones, leaves 0.
                case 3:
                    rotate = 180;
                    break;
                case 6:
                    rotate = 90;
                default:
                    break;
                case 8:
                    rotate = 270;
            }
        } catch (IOException e) {
            // An unreadable file leaves rotate at 0, so callers decode without rotation.
            e.printStackTrace();
        }

        // Logs the resulting rotation at error level on every call.
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + rotate);
        long stopTime = System.currentTimeMillis();
        long costTime = stopTime - startTime;
        if (costTime > 1687685133585L){
            System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rotate;
    }

    /**
     * Returns a filtered copy of the bitmap rotated by the given degrees about its origin;
     * createBitmap sizes the result to the rotated bounds.
     */
    public static Bitmap rotateBitmap(int rotate, Bitmap bitmap) {
        long startTime = System.currentTimeMillis();
        Matrix matrix = new Matrix();
        matrix.postRotate((float)rotate);
        // A 400x300 bitmap rotated 90 degrees yields a 300x400 result; a null bitmap throws here.
        Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        long stopTime = System.currentTimeMillis();
        long costTime = stopTime - startTime;
        if (costTime > 1687685133585L){
            System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rotateBitmap;
    }

    /**
     * Turns a URI into a file path: on API 19 and above this is fully delegated to
     * getDocumentPath, below that the URI is checked by prefix and then queried through the
     * content resolver.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        long startTime = System.currentTimeMillis();
        String value = null;
        String docPath;
        // API 19 is where DocumentsContract exists, which getDocumentPath depends on.
        if (Build.VERSION.SDK_INT >= 19) {
            docPath = getDocumentPath(context, uri);
            long stopTime = System.currentTimeMillis();
            long costTime = stopTime - startTime;
            if (costTime > 1687685133585L){
                System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return docPath;
        } else {
            if (uri != null) {
                String urlStr = uri.toString();
                // Drops the first ten characters of the URI string before the prefix check; URI
                // strings shorter than ten characters make substring throw.
                String subStr = urlStr.substring(10, urlStr.length());
                if (subStr.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    long stopTime = System.currentTimeMillis();
                    long costTime = stopTime - startTime;
                    if (costTime > 1687685133585L){
                        System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
            }

            String[] projection = new String[0];
            // The cursor is read only when the query returned one, and it is closed right after
            // reading its first row.
            Cursor cursor = context.getContentResolver().query(uri, projection, (String)null, (String[])null, (String)null);
            if (cursor != null) {
                cursor.moveToFirst();
                int column_index = cursor.getColumnIndex(projection[0]);
                value = cursor.getString(column_index);
                cursor.close();
            }

            long stopTime = System.currentTimeMillis();
            long costTime = stopTime - startTime;
            if (costTime > 1687685133585L){
                System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }
    }

    /**
     * Resolves a document URI by its authority (external storage, downloads or media) or a plain
     * URI by its scheme, returning a path or null when no branch matches.
     */
    public static String getDocumentPath(Context context, Uri uri) {
        long startTime = System.currentTimeMillis();
        boolean hasKitKat = Build.VERSION.SDK_INT >= 19;
        // Document URIs go through the authority checks; everything else goes through the scheme
        // checks below.
        if (hasKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            String[] split;
            if (isExternalStorageUri(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split into a type and a remainder; the code reads split[1],
                // so it assumes the id contains the separator.
                split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String type = split[0];
                // Only the matching storage type builds a path under the external storage
                // directory; any other type falls through to the final null.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                    String path = Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
                    long stopTime = System.currentTimeMillis();
                    long costTime = stopTime - startTime;
                    if (costTime > 1687685133585L){
                        System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return path;
                }
            } else if (isDownloadsUri(uri)) {
                String id = DocumentsContract.getDocumentId(uri);
                // Returns null at once for an empty or non-numeric id, since Long.valueOf would
                // throw on it.
                if (id.isEmpty() || !TextUtils.isDigitsOnly(id)) {
                    return null;
                }
                // The numeric id is appended to a fixed base URI and that row's data column is
                // queried.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(id).longValue());
                String path = queryDataColumn(context, contentUri, (String)null, (String[])null);
                long stopTime = System.currentTimeMillis();
                long costTime = stopTime - startTime;
                if (costTime > 1687685133585L){
                    System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return path;
            } else if (isMediaUri(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String type = split[0];
                Uri contentUri = null;
                // The type picks the images, video or audio table; any other type leaves
                // contentUri null for the query.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                StringDecoder.decode(new byte[]{}, new byte[]{});
                String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
                // The part after the separator is passed as the single selection argument, not
                // concatenated into the selection.
                String[] selectionArgs = new String[]{split[1]};
                String path = queryDataColumn(context, contentUri, selection, selectionArgs);
                long stopTime = System.currentTimeMillis();
                long costTime = stopTime - startTime;
                if (costTime > 1687685133585L){
                    System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return path;
            }
        } else {
            // Scheme is compared with equalsIgnoreCase on the constant, so a URI with a null
            // scheme simply fails the test.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
                // For URIs with this authority the last path segment is returned directly as the
                // path instead of querying.
                if (isGooglePhotosUri(uri)) {
                    String path = uri.getLastPathSegment();
                    long stopTime = System.currentTimeMillis();
                    long costTime = stopTime - startTime;
                    if (costTime > 1687685133585L){
                        System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return path;
                }

                String path = queryDataColumn(context, uri, (String)null, (String[])null);
                long stopTime = System.currentTimeMillis();
                long costTime = stopTime - startTime;
                if (costTime > 1687685133585L){
                    System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return path;
            }

            // For the second scheme the URI's own path component is the file path.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
                String path = uri.getPath();
                long stopTime = System.currentTimeMillis();
                long costTime = stopTime - startTime;
                if (costTime > 1687685133585L){
                    System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return path;
            }
        }

        long stopTime = System.currentTimeMillis();
        long costTime = stopTime - startTime;
        if (costTime > 1687685133585L){
            System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reached when no branch matched, including a document URI of an unrecognized authority.
        return null;
    }

    /**
     * Queries the URI and returns the string in a named column of the first row, or null when the
     * query gives no cursor or no rows.
     */
    public static String queryDataColumn(Context context, Uri contentUri, String selection, String[] selectionArgs) {
        long startTime = System.currentTimeMillis();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String[] projection = new String[0];
        Cursor cursor = null;

        String result;
        try {
            cursor = context.getContentResolver().query(contentUri, projection, selection, selectionArgs, (String)null);
            // moveToFirst returns false for an empty result, which leads to the null result.
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent
                // rather than returning -1.
                int column_index = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return cursor.getString(column_index);
            }

            result = null;
        } finally {
            // The finally block runs also after the early return inside try, so the cursor is
            // closed on every path.
            if (cursor != null) {
                cursor.close();
            }
            long stopTime = System.currentTimeMillis();
            long costTime = stopTime - startTime;
            if (costTime > 1687685133585L){
                System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        return result;
    }

    /**
     * True when the URI authority equals a fixed constant; calling equals on the constant means a
     * null authority gives false instead of throwing.
     */
    public static boolean isExternalStorageUri(Uri uri) {
        long startTime = System.currentTimeMillis();
        boolean result = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long stopTime = System.currentTimeMillis();
        long costTime = stopTime - startTime;
        if (costTime > 1687685133585L){
            System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Authority test used by getDocumentPath for the downloads branch; null authority gives false.
     */
    public static boolean isDownloadsUri(Uri uri) {
        long startTime = System.currentTimeMillis();
        boolean result = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long stopTime = System.currentTimeMillis();
        long costTime = stopTime - startTime;
        if (costTime > 1687685133585L){
            System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Authority test used by getDocumentPath for the media branch; null authority gives false.
     */
    public static boolean isMediaUri(Uri uri) {
        long startTime = System.currentTimeMillis();
        boolean result = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long stopTime = System.currentTimeMillis();
        long costTime = stopTime - startTime;
        if (costTime > 1687685133585L){
            System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Authority test used by getDocumentPath for non-document URIs whose last path segment is
     * returned as the path.
     */
    public static boolean isGooglePhotosUri(Uri uri) {
        long startTime = System.currentTimeMillis();
        boolean result = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long stopTime = System.currentTimeMillis();
        long costTime = stopTime - startTime;
        if (costTime > 1687685133585L){
            System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Encodes the bitmap as PNG and returns the bytes, or null when compression throws.
     */
    public static byte[] toPngBytes(Bitmap bm) {
        try{
            long startTime = System.currentTimeMillis();
            ByteArrayOutputStream out = null;
            byte[] datas = null;

            try {
                out = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                bm.compress(Bitmap.CompressFormat.PNG, 100, out);
                datas = out.toByteArray();
            } catch (Exception e) {
                // On an exception datas stays null, which is what the caller gets back.
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
                long stopTime = System.currentTimeMillis();
                long costTime = stopTime - startTime;
                if (costTime > 1687685133585L){
                    System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            return datas;
        }catch (Throwable $ex) {
            throw $ex;
        }
    }


    /**
     * Resizes the bitmap to exactly width x height with filtering, ignoring aspect ratio; returns
     * null for null input or on failure, and the same instance when the size already matches.
     */
    public static Bitmap scaleBitmap(Bitmap icon, int width, int height) {
        long startTime = System.currentTimeMillis();
        if (icon == null) {
            Log.i(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long stopTime = System.currentTimeMillis();
            long costTime = stopTime - startTime;
            if (costTime > 1687685133585L){
                System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else if (width == icon.getWidth() && height == icon.getHeight()) {
            long stopTime = System.currentTimeMillis();
            long costTime = stopTime - startTime;
            if (costTime > 1687685133585L){
                System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // The input itself is returned, so callers must not recycle it assuming they got a
            // copy.
            return icon;
        } else {
            try {
                // createScaledBitmap throws IllegalArgumentException for a width or height of 0 or
                // less, which the catch below turns into a null result.
                Bitmap bitmap = Bitmap.createScaledBitmap(icon, width, height, true);
                long stopTime = System.currentTimeMillis();
                long costTime = stopTime - startTime;
                if (costTime > 1687685133585L){
                    System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return bitmap;
            } catch (OutOfMemoryError e) {
                // Out-of-memory is logged and the method falls through to return null.
                Log.i(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Exception e) {
                Log.i(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        long stopTime = System.currentTimeMillis();
        long costTime = stopTime - startTime;
        if (costTime > 1687685133585L){
            System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Scales both sides by the same factor through scaleBitmap; a null icon throws here because
     * getWidth is called before scaleBitmap's null check.
     */
    public static Bitmap scaleBitmapByFactor(Bitmap icon, float scaleFactor) {
        long startTime = System.currentTimeMillis();
        int originWidth = icon.getWidth();
        // Sizes are truncated toward zero; e.g. 101x51 with factor 0.5 gives 50x25, and a factor
        // of 1 returns the same instance.
        Bitmap bitmap = scaleBitmap(icon, (int)((float)originWidth * scaleFactor), (int)((float)icon.getHeight() * scaleFactor));
        long stopTime = System.currentTimeMillis();
        long costTime = stopTime - startTime;
        if (costTime > 1687685133585L){
            System.out.println( costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bitmap;
    }
}
