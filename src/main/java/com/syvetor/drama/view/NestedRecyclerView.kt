/*
 * A RecyclerView subclass that behaves like a plain RecyclerView but writes touch-interception and
 * nested-scrolling calls to LogUtils under TAG. Each logged override calls the matching super
 * method and returns its result unchanged, so only the logging is added. The overrides that take a
 * direction log their arguments on entry, and all logged overrides log super's result, so a nested
 * scroll shows up as a start, then pre-scroll and scroll dispatches, each with its outcome.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.vipgift.StringDecoder

/**
 * 记录Touch事件拦截和嵌套滚动调用的日志
 */
class NestedRecyclerView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private var minTop: Int = 0

    init {
        minTop = (DimensionUtils.getDimensionPixelSize(R.dimen.gz_dp_84))
    }

    /**
     * Super runs first so the log can carry its intercept decision. Only DOWN, MOVE and UP are
     * logged; CANCEL and pointer events go through silently. A null event skips logging but is
     * still passed to super.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val b = super.onInterceptTouchEvent(ev)
        if (ev != null) {
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + b)
                }

                MotionEvent.ACTION_MOVE -> {
                    LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + b)
                }

                MotionEvent.ACTION_UP -> {
                    LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + b)
                }
            }
        }
        return b
    }

    /**
     * Logs the requested value before super applies it.
     */
    override fun setNestedScrollingEnabled(enabled: Boolean) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + enabled)
        super.setNestedScrollingEnabled(enabled)
    }

    /**
     * Logs on every query, not only when the value changes.
     */
    override fun isNestedScrollingEnabled(): Boolean {
        val b = super.isNestedScrollingEnabled()
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + b)
        return b
    }

    /**
     * axes is a bitmask of scroll axes and type separates touch from non-touch (fling) scrolling;
     * the logged result is true when a nested-scrolling parent accepted the scroll.
     */
    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        val b = super.startNestedScroll(axes, type)
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + axes
                + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + type
                + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + b)
        return b
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?, type: Int): Boolean {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dx
                + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dy
                + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + type)
        // consumed is logged before super fills it, so these values are what the caller passed in,
        // not what the parent consumed; the second log after super shows only the boolean result.
        if(consumed != null) {
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + consumed[0]
                    + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + consumed[1])
        }
        val b = super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + b)
        return b
    }

    /**
     * Overload without a type argument; it logs the four distances but no scroll type.
     */
    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?): Boolean {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxConsumed
                + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyConsumed
                + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxUnconsumed
                + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyUnconsumed)
        val b = super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + b)
        return b
    }

    /**
     * Same as the overload above, but with the scroll type added to the log and passed on to
     * super.
     */
    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?, type: Int): Boolean {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxConsumed
                + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyConsumed
                + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxUnconsumed
                + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyUnconsumed
                + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + type)
        val b = super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type)
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + b)
        return b
    }

    /**
     * The fling dispatches are forwarded unchanged and are not logged.
     */
    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return super.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return super.dispatchNestedPreFling(velocityX, velocityY)
    }

}
