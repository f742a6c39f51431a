package com.syvetor.drama.play

class FanliSuccessHandler(
    private val radarView: RadarRedPacketsView
) : (String) -> Unit {

    override fun invoke(addBalance: String) {
        radarView.doubleItDialog.setAddBalance(addBalance)
        radarView.doubleItDialog.setCloseRunnable(
            FanliCloseAction(radarView, addBalance)
        )
        radarView.doubleItDialog.setWatchVideoRunnable(
            FanliWatchVideoAction(radarView, addBalance)
        )

        radarView.onPrimaryAction?.invoke(addBalance)

        radarView.pauseWithEvent()
        radarView.doubleItDialog.show()
    }
}
