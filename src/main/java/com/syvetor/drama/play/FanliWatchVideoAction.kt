package com.syvetor.drama.play

import kotlin.jvm.functions.Function0

class FanliWatchVideoAction(
    private val radarView: RadarRedPacketsView,
    private val addBalance: String
) : Function0<Unit> {
    override fun invoke() {
        radarView.onTertiaryAction?.invoke(addBalance)
        radarView.startWatchVideo()
    }
}
