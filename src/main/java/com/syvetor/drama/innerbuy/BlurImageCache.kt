/*
 * Loads an image into an ImageView with Glide and, once the bitmap arrives, builds a blurred copy
 * in the background and keeps it in a map keyed by the URL's hash code. loadBlurredImage hands
 * each loaded bitmap to scheduleBlur, which skips a URL that is already queued or cached, marks it
 * pending in requestIds and queues blurInBackground through DelayedTaskUtils. blurInBackground
 * shrinks the bitmap to an eighth, blurs it with radius, stores the result and clears the pending
 * mark. applyCachedBitmap later shows a finished blur, and clear empties the bitmap map.
 */
package com.syvetor.drama.innerbuy

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.syvetor.basis.utils.LogUtils
import com.syvetor.vipgift.StringDecoder
import unnamed.DelayedTaskUtils

class BlurImageCache(val radius: Float, val scale: Float) {
    val logTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Finished blurs keyed by url.hashCode(); filled by blurInBackground and read by
     * applyCachedBitmap.
     */
    private val bitmaps = mutableMapOf<Int, Bitmap?>()
    /**
     * Hash codes of URLs whose blur job is queued but not finished, so reloading the same URL
     * meanwhile does not queue a second job.
     */
    private val requestIds: MutableSet<Int> = mutableSetOf()


    /**
     * 加载图片，加载成功后生成模糊图缓存
     */
    fun loadBlurredImage(context: Context, view: ImageView, url: String) {
        Glide.with(context).asBitmap().load(url)
            .addListener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide carry on with its normal failure handling for the
                    // view.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    if (null != resource) {
                        scheduleBlur(resource, url)
                    }
                    // Returning false lets Glide still put the sharp bitmap into the view; the
                    // blur is produced separately.
                    return false
                }

            }).into(view)
    }

    /**
     * 取缓存的bitmap
     */
    fun applyCachedBitmap(view: ImageView, url: String) {
        // When no blur for this URL has finished yet, the lookup gives null and the view is left
        // unchanged.
        val bitmap = bitmaps[url.hashCode()]
        bitmap?.apply {
            view.setImageBitmap(this)
        }
    }

    fun scheduleBlur(bitmap: Bitmap, url: String) {
        if (requestIds.contains(url.hashCode())) {
            LogUtils.log(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + url)
            return
        }
        if (!bitmaps.containsKey(url.hashCode())) {
            LogUtils.log(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + url)
            requestIds.add(url.hashCode())
            DelayedTaskUtils.execute {
                blurInBackground(bitmap, this, url)
            }
        }
    }

    fun clear() {
        bitmaps.clear()
    }

    companion object {
        /**
         * 生成模糊图并放入缓存
         */
        private fun blurInBackground(
            bitmap: Bitmap,
            mCache: BlurImageCache,
            url: String
        ) {
            var mBitmap: Bitmap? = bitmap
            try {
                //先缩小到原来的1/8
                val w = bitmap.width
                val h = bitmap.height
                // A 800x600 bitmap becomes Math.round(100f) by Math.round(75f), that is 100x75, so
                // the blur works on far fewer pixels.
                mBitmap = Bitmap.createScaledBitmap(
                    bitmap,
                    Math.round(w * 0.125f),
                    Math.round(h * 0.125f),
                    false
                )
                if (null == mBitmap) {
                    mBitmap = bitmap
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // If scaling threw, mBitmap still holds the full-size original, so the blur runs on
            // that instead.
            mBitmap = ImageUtils.renderScriptBlur(mBitmap, mCache.radius)
            mBitmap?.let {
                mCache.bitmaps[url.hashCode()] = it
            }
            LogUtils.log(mCache.logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + url)
            // The pending mark is removed only after the result is stored, so a later scheduleBlur
            // finds the cached entry and does nothing.
            mCache.requestIds.remove(url.hashCode())
        }
    }
}
