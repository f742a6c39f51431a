package com.syvetor.drama.play

import kotlin.jvm.functions.Function0

class FanliCloseAction(
    private val radarView: RadarRedPacketsView,
    private val addBalance: String
) : Function0<Unit> {
    override fun invoke() {
        radarView.resumeWithEvent()
        radarView.onSecondaryAction?.invoke(addBalance)
    }
}
