/*
 * Watch-video action for the double-it dialog. It passes the added balance to the tertiary-action
 * listener, then starts video watching on the radar view.
 */
package com.syvetor.drama.play


class FanliWatchVideoAction(
    private val radarView: RadarRedPacketsView,
    private val addBalance: String
) : Function0<Unit> {
    override fun invoke() {
        radarView.onTertiaryAction?.invoke(addBalance)
        radarView.startWatchVideo()
    }
}
