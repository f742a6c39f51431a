/*
 * Base view holder for a RecyclerView that reports a play tracking event for its bound
 * DramaProgress only once the item is fully visible in a LinearLayoutManager list. onBind stores
 * the item and re-arms a one-shot flag. trackModuleShow posts a visibility check to the item view,
 * and onScrollStop and onResume run the same check again. The owner must set recyclerView, or the
 * item never counts as visible. moduleName and moduleOrder are passed to the tracker as they
 * stand.
 */
package com.syvetor.drama.base

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.vipgift.StringDecoder
import unnamed.DramaTracker

open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Holds the item last bound; while it is null, trackModuleShow reports nothing.
     */
    protected var dramaItem: DramaProgress? = null
    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    protected var moduleName: String? = null
    protected var moduleOrder: Int = 0
    var recyclerView: RecyclerView? = null
    /**
     * Set by each onBind and cleared after a report, so later scroll stops or resumes do not
     * report again until the next bind.
     */
    private var callOnBindTrackModuleShow = true

    open fun onBind(dramaItem: DramaProgress, position: Int) {
        this.dramaItem = dramaItem
        callOnBindTrackModuleShow = true
        trackModuleShow()
    }

    fun trackModuleShow() {
        // Posting runs the check after the pending layout pass, so the visible rect and
        // measuredHeight reflect the newly bound content.
        itemView.post {
            // Copies the mutable property to a local so the null check smart-casts it.
            val dramaItem = dramaItem
            if (callOnBindTrackModuleShow && dramaItem != null && checkViewFullVisible()) {
                if (checkViewFullVisible()) {
                    DramaTracker.trackPlay(
                        dramaItem,
                        moduleName,
                        moduleOrder
                    )
                }

                // Cleared only after a fully visible report; otherwise the flag stays armed for
                // the next scroll stop or resume.
                callOnBindTrackModuleShow = false
            }
        }
    }

    fun onScrollStop() {
        trackModuleShow()
    }

    open fun onResume() {
        trackModuleShow()
    }

    //检查View是否全部显示出来
    fun checkViewFullVisible(): Boolean {
        if (!this.checkViewInListVisible()) {
            return false
        }
        val rect = Rect()
        // Returns false when no part of the view is on screen; otherwise rect holds the visible
        // part in the view's own coordinates.
        val localVisibleRect = itemView.getLocalVisibleRect(rect)
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + localVisibleRect)
        if (localVisibleRect) {
            val viewHeight = rect.height()
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + rect.bottom)
            val itemViewHeight: Int = itemView.measuredHeight
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + itemViewHeight)
            // The view counts as fully shown when the visible part reaches its bottom edge: with
            // measuredHeight 300, rect.bottom 300 passes, while 240 means the lower 60 pixels are
            // cut off. A height of 0 fails.
            if (itemViewHeight > 0 && rect.bottom >= itemViewHeight) {
                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                return true
            }
        }
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        return false
    }

    //检查Item是否在可见范围
    fun checkViewInListVisible(): Boolean {
        // With no list attached, the item counts as not visible.
        val recyclerView: RecyclerView = recyclerView ?: return false

        val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val linearLayoutManager = layoutManager
            val firstItemPosition: Int = linearLayoutManager.findFirstVisibleItemPosition()
            val lastItemPosition: Int = linearLayoutManager.findLastVisibleItemPosition()
            val currentPosition = layoutPosition

            LogUtils.log(
                TAG,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + firstItemPosition
            )
            LogUtils.log(
                TAG,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lastItemPosition
            )
            LogUtils.log(
                TAG,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentPosition
            )

            // NO_POSITION means the holder has no laid-out position, for example before layout or
            // while it is being removed.
            if (currentPosition == RecyclerView.NO_POSITION) {
                return false
            }

            // Any position below the last visible one passes at once; otherwise the position must
            // lie in the first-to-last range, e.g. with first 2 and last 5, position 5 passes and
            // 6 fails.
            if (lastItemPosition > currentPosition) {
                return true
            } else {
                return currentPosition in firstItemPosition..lastItemPosition
            }
        }
        // Layout managers that are not LinearLayoutManager or a subclass of it never count as
        // visible.
        return false
    }

}
