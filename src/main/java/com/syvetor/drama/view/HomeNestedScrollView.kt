/*
 * Lets a ScrollView header area and an inner scrolling list behave as one continuous scroll. It
 * takes a vertical drag itself only when the touch starts above the list container, and leaves
 * other drags to the children. It also works as a nested-scroll parent: it scrolls itself before
 * the child when the child scrolls toward its end, and after the child when the child has nothing
 * left to scroll toward its start. The list container is sized to this view's height in onMeasure.
 * The tab background shows whether this view has reached its own scroll limit.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import com.google.android.material.tabs.TabLayout
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.util.DimensionUtils
import com.syvetor.vipgift.StringDecoder
import android.widget.ScrollView

class HomeNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr),
        NestedScrollingParent3 {

        /**
         * Tag passed to every LogUtils call in this class.
         */
        val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Reused buffer for getLocationInWindow, so each position query does not allocate a new array.
     */
    private val tabOutLocation = IntArray(2)
        /**
         * Pixel offset from the top of the window that the tab queries compare against.
         */
        private var mTopMargin = 0
        private var dramaTotalListLl: View? = null
        private var dramaTabLayout: TabLayout? = null

        /**
         * Last state applied by setTabOnTheTop; kept so the background is only changed when the
         * state flips.
         */
        private var isTabOnTheTop = false
        /**
         * True once the first ACTION_MOVE after a down has been judged, so later moves in the same
         * gesture skip the intercept decision.
         */
        private var isInSameEvent = false
        private var mScrollingParentHelper: NestedScrollingParentHelper? = null
        private var scaledTouchSlop: Int
        private var mDownX = 0
        private var mDownY = 0

        private var dramaTabLayoutHeight = 0

        init {
                scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
                mTopMargin = DimensionUtils.getDimensionPixelSize(R.dimen.gz_dp_88)
        }

        override fun onFinishInflate() {
                super.onFinishInflate()
                dramaTotalListLl = findViewById(R.id.drama_total_list_ll)
                dramaTabLayout = findViewById(R.id.drama_tab_layout)

        }

        /**
         * Makes the list container exactly one viewport tall. When this view is fully scrolled,
         * the list then fills the screen and takes over scrolling.
         */
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                dramaTotalListLl?.let {
                        val layoutParams = it.layoutParams
                        // Layout params are only reassigned when the height differs, because each
                        // reassignment requests another layout pass.
                        if (layoutParams.height != measuredHeight) {
                                layoutParams.height = measuredHeight
                                it.layoutParams = layoutParams
                                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + measuredHeight)
                        }
                }

                dramaTabLayout?.let {
                        dramaTabLayoutHeight = it.measuredHeight
                }
                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(),
                byteArrayOf()))
        }

        /**
         * Decides once per gesture, on the first move, whether this ScrollView takes the touch
         * stream. Every other event returns false.
         */
        override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
                if (ev == null) {
                        return false
                }
                val x = ev.x.toInt()
                val y = ev.y.toInt()
                when (ev.actionMasked) {
                        MotionEvent.ACTION_UP -> {
                                isInSameEvent = false
                        }
                        MotionEvent.ACTION_MOVE -> {
                                if (!isInSameEvent) {
                                        val deltaY = y - mDownY
                                        val deltaX = x - mDownX
                                        var isMoveUp = false
                                        // Only a mainly vertical drag can be intercepted; a
                                        // horizontal one is left to children such as the tab
                                        // layout.
                                        if (Math.abs(deltaY) > Math.abs(deltaX)) {
                                                if(dramaTotalListLl != null) {
                                                        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(),
                                                                byteArrayOf()) + scrollY + StringDecoder.decode(byteArrayOf(),
                                                                byteArrayOf()) + y + StringDecoder.decode(byteArrayOf(),
                                                                byteArrayOf()) + dramaTotalListLl!!.top
                                                        )
                                                        // scrollY + y turns the touch point into content
                                                        // coordinates. For example, with scrollY 200, y 300
                                                        // and a list top of 800, 500 < 800, so the touch is
                                                        // on the header and this view scrolls.
                                                        if (scrollY + y < dramaTotalListLl!!.top) {
                                                                isMoveUp = true
                                                        }
                                                }
                                        }
                                        // The flag is set whether or not the move was intercepted,
                                        // so the decision is not made again until the next
                                        // ACTION_DOWN or ACTION_UP.
                                        isInSameEvent = true
                                        return isMoveUp
                                }
                        }
                        MotionEvent.ACTION_DOWN -> {
                                isInSameEvent = false
                                mDownX = x
                                mDownY = y
                                // Super still sees the down event so the ScrollView can record its
                                // own drag start. Its return value is ignored and false is
                                // returned.
                                super.onInterceptTouchEvent(ev)
                        }
                        else -> {}
                }
                return false
        }

        /**
         * Accepts every nested scroll on any axis and of any type, so the child always reports its
         * pre-scroll and leftover deltas here.
         */
        override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
                return true
        }

        override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
                getScrollingParentHelper()?.let {
                        it.onNestedScrollAccepted(child, target, axes, type)
                }
        }

        /**
         * Flings are never consumed here. The child flings itself, and its non-touch nested scroll
         * steps still arrive through the scroll callbacks.
         */
        override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
                return false
        }

        override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
                return false
        }

        /**
         * A positive dy is scrolled by this view first, and whatever it consumes is added to
         * consumed[1] so the child only gets the rest.
         */
        override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
                if (dramaTotalListLl == null) {
                        return
                }
                if (isScrollUp(dy)) {
                        var onNestedScrollInternal: Int = onNestedScrollInternal(dy, consumed)
                        // A result of zero means this view had nothing left to scroll in that
                        // direction, so the list now sits at the top and the tab switches to its
                        // on-top look.
                        if (onNestedScrollInternal <= 0) {
                                setTabOnTheTop(true)
                        }
                }
        }

        override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        }

        /**
         * Handles leftovers that the child could not use. Only a negative dy is taken, and only
         * once the target can no longer scroll toward its start.
         */
        override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {
                if (isScrollDown(dyUnconsumed)) {
                        // While the target can still scroll toward its start it keeps the gesture,
                        // so the header does not come back before the list has returned to its
                        // first item.
                        if (viewCanScrollDown(target)) {
                                return
                        }
                        onNestedScrollInternal(dyUnconsumed, consumed)
                        setTabOnTheTop(false)
                }
        }

        /**
         * Swaps the tab background between the on-top drawable and none, only when the state
         * changes.
         */
        private fun setTabOnTheTop(onTaTop: Boolean) {
                if (isTabOnTheTop != onTaTop) {
                        isTabOnTheTop = onTaTop
                        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(),
                                byteArrayOf()) + isTabOnTheTop)
                        if (onTaTop) {
                                dramaTabLayout?.setBackgroundResource(R.drawable.drama_tab_on_top_bg)
                        } else {
                                dramaTabLayout?.background = null
                        }
                }
        }

        override fun onStopNestedScroll(target: View, type: Int) {
                getScrollingParentHelper()?.onStopNestedScroll(target, type)
        }

        /**
         * Scrolls by dy and returns the distance actually moved, measured from scrollY before and
         * after. ScrollView clamps to its range, so with scrollY 550, a maximum of 600 and dy 80,
         * only 50 is recorded and added to consumed[1].
         */
        private fun onNestedScrollInternal(dy: Int, consumed: IntArray?): Int {
                val oldScrollY = scrollY
                scrollBy(0, dy)
                val myConsumed = scrollY - oldScrollY
                if (consumed != null) {
                        consumed[1] += myConsumed
                }
                return myConsumed
        }

        private fun viewCanScrollUp(view: View): Boolean {
                return view.canScrollVertically(1)
        }

        private fun viewCanScrollDown(view: View): Boolean {
                return view.canScrollVertically(-1)
        }

        /**
         * True when the list container's top in the window is at or above mTopMargin; false when
         * the container was not found.
         */
        private fun isTabScrolledTop(): Boolean {
                if (dramaTotalListLl == null) {
                        return false
                }
                return getTabTopToWindow() <= mTopMargin
        }

        /**
         * Distance left before the container top reaches mTopMargin, never negative. For example,
         * a top of 500 and a margin of 264 give 236.
         */
        private fun getTabCanScrollY(): Int {
                return Math.max(getTabTopToWindow() - mTopMargin, 0)
        }

        /**
         * Returns the container's window Y position, or 0 when it is absent.
         */
        private fun getTabTopToWindow(): Int {
                if (dramaTotalListLl != null) {
                        dramaTotalListLl!!.getLocationInWindow(tabOutLocation)
                        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(),
                                byteArrayOf()) + tabOutLocation[1])
                        return tabOutLocation[1]
                }
                return 0
        }

        /**
         * Creates the helper lazily on first use and keeps it for later calls.
         */
        private fun getScrollingParentHelper(): NestedScrollingParentHelper? {
                if (mScrollingParentHelper == null) {
                        mScrollingParentHelper = NestedScrollingParentHelper(this)
                }
                return mScrollingParentHelper
        }

        private fun isScrollDown(dy: Int): Boolean {
                return dy < 0
        }

        private fun isScrollUp(dy: Int): Boolean {
                return dy > 0
        }

}
