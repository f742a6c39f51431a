/*
 * Turns the stream of onScrollChanged calls into start and stop events. The first change after
 * rest fires onScrollStart, and every change re-arms one delayed check, so onScrollStop fires once
 * the changes pause.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * A ScrollView that reports when scrolling starts and when it has come to rest
 * (no scroll change for [STOP_DELAY_MS] after the last one).
 */
class ScrollStateScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    interface OnScrollStateListener {
        fun onScrollStart()

        fun onScrollStop()
    }

    private var onScrollStateListener: OnScrollStateListener? = null
    /**
     * True between a start and its stop, so a run of changes reports only one start.
     */
    private var scrolling = false

    private val stopCheck = Runnable {
        scrolling = false
        onScrollStateListener?.onScrollStop()
    }

    fun setOnScrollStateListener(listener: OnScrollStateListener?) {
        onScrollStateListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (!scrolling) {
            scrolling = true
            onScrollStateListener?.onScrollStart()
        }
        // Removing before posting keeps a single pending check. For example, changes every 16ms
        // end in one stop, 100ms after the last change.
        removeCallbacks(stopCheck)
        postDelayed(stopCheck, STOP_DELAY_MS)
    }

    override fun onDetachedFromWindow() {
        // Cancels the pending check and resets the flag, so nothing fires after detach and the
        // next attach starts from rest. The interrupted scroll never gets a stop callback.
        removeCallbacks(stopCheck)
        scrolling = false
        super.onDetachedFromWindow()
    }

    companion object {
        private const val STOP_DELAY_MS = 100L
    }
}
