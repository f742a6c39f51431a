/*
 * After a video is watched, the go action reports onClose, then passes the ids and balance to the
 * double-it success handler.
 */
package com.syvetor.drama.play

class WatchVideoGoCallback(private val view: RadarRedPacketsView, private val addBalance: String) :
    Function1<IntArray?, Unit> {
    override fun invoke(ids: IntArray?) {
        view.onClose?.invoke()
        RadarRedPacketsView.onDoubleItSuccessOf(view, ids, addBalance)
    }
}
