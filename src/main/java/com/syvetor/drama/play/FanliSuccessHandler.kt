/*
 * Sets up the double-it dialog for a newly added balance: the amount, a close action and a
 * watch-video action. It then notifies the primary-action listener, pauses the radar view and
 * shows the dialog.
 */
package com.syvetor.drama.play

class FanliSuccessHandler(
    private val radarView: RadarRedPacketsView
) : (String) -> Unit {

    override fun invoke(addBalance: String) {
        radarView.doubleItDialog.addBalance = addBalance
        radarView.doubleItDialog.closeRunnable =
            FanliCloseAction(radarView, addBalance)
        radarView.doubleItDialog.watchVideoRunnable =
            FanliWatchVideoAction(radarView, addBalance)

        radarView.onPrimaryAction?.invoke(addBalance)

        // The view stays paused while the dialog is open; FanliCloseAction resumes it.
        radarView.pauseWithEvent()
        radarView.doubleItDialog.show()
    }
}
