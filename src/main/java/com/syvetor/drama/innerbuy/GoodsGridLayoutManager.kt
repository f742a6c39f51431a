/*
 * Lays out goods in a fixed three-column grid whose RecyclerView never scrolls vertically by
 * itself.
 */
package com.syvetor.drama.innerbuy

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class GoodsGridLayoutManager(context: Context) : GridLayoutManager(context, 3) {
    // 禁止recycleview滑动
    override fun canScrollVertically(): Boolean {
        return false
    }
}
