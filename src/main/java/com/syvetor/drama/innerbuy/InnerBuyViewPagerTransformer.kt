/*
 * Scales ViewPager2 pages by their distance from the current page. The page at position 0 is full
 * size, pages shrink linearly to 0.7 at one page away, and they stay at 0.7 beyond that. Pivots
 * sit at the vertical centre and at the edge facing the current page, so shrunken neighbours stay
 * against it.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class InnerBuyViewPagerTransformer : ViewPager2.PageTransformer {
    private val mMinScale = 0.7f
    private val mDefaultScale = 1.0f
    override fun transformPage(page: View, position: Float) {
        val width = page.width
        // 缩放
        page.pivotY = (page.height / 2).toFloat()
        page.pivotX = (width / 2).toFloat()
        if (position < -1) { //[-Infinity,-1)
            page.scaleX = mMinScale
            page.scaleY = mMinScale
            page.pivotX = width.toFloat()
        } else if (position <= 1) { //[-1,1]
            if (position < 0) { //[0，-1]
                // 缩小1~0.7
                val factor = mMinScale + (1 + position) * (mDefaultScale - mMinScale)
                page.scaleX = factor
                page.scaleY = factor
                page.pivotX = width.toFloat()
            } else { //[1，0]
                // 缩小0.7~1
                val factor = mMinScale + (1 - position) * (mDefaultScale - mMinScale)
                page.scaleX = factor
                page.scaleY = factor
                page.pivotX = 0f
            }
        } else {
            page.pivotX = 0f
            page.scaleX = mMinScale
            page.scaleY = mMinScale
        }
    }
}
