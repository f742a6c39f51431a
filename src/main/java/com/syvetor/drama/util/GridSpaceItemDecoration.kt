/*
 * Computes per-item offsets for an equal-column grid. Each cell gives up the same total width,
 * while the gaps and edges come out as configured.
 */
package com.syvetor.drama.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a grid with [spanCount] equal columns: [horizontalSpacing] between columns, [verticalSpacing]
 * between rows, and [leftEdge]/[rightEdge] before the first and after the last column.
 */
open class GridSpaceItemDecoration(
    private val spanCount: Int,
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val leftEdge: Int,
    private val rightEdge: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Skips items with no adapter position and any non-positive span count, which would make
        // position % spanCount fail.
        if (position == RecyclerView.NO_POSITION || spanCount <= 0) {
            return
        }
        val column = position % spanCount
        // every item gives up the same total width, so the columns stay equal
        val total = leftEdge + rightEdge + horizontalSpacing * (spanCount - 1)
        val perItem = total.toFloat() / spanCount
        // Example: 3 columns, horizontalSpacing 10, edges 20 and 20 give total 60 and perItem 20.
        // Column 0 gets left 20 and right 0, column 1 gets 10 and 10, and column 2 gets 0 and 20.
        // Each gap is 0+10 or 10+0, i.e. 10.
        val left = leftEdge + column * (horizontalSpacing - perItem)
        outRect.left = Math.round(left)
        outRect.right = Math.round(perItem - left)
        // The first row gets no top offset, later rows get verticalSpacing, and no item gets a
        // bottom offset, so the grid has no outer vertical spacing.
        outRect.top = if (position < spanCount) 0 else verticalSpacing
        outRect.bottom = 0
    }
}
