/*
 * Close action for the double-it dialog. It resumes the radar view, then passes the added balance
 * to the secondary-action listener, if one is set.
 */
package com.syvetor.drama.play


class FanliCloseAction(
    private val radarView: RadarRedPacketsView,
    private val addBalance: String
) : Function0<Unit> {
    override fun invoke() {
        radarView.resumeWithEvent()
        radarView.onSecondaryAction?.invoke(addBalance)
    }
}
