/*
 * After a video is watched, the close action reports the watch end, then passes the ids and
 * balance to the double-it success handler.
 */
package com.syvetor.drama.play

class WatchVideoCloseCallback(
    private val view: RadarRedPacketsView,
    private val addBalance: String
) : Function1<IntArray?, Unit> {
    override fun invoke(ids: IntArray?) {
        view.onWatchEnd?.invoke()
        RadarRedPacketsView.onDoubleItSuccessOf(view, ids, addBalance)
    }
}
