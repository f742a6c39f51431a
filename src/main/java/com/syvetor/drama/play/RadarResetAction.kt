/*
 * Calls showRadarRedPacket first. It then sets the animation container's background from the
 * decoded color string and removes all of the container's child views.
 */
package com.syvetor.drama.play

import android.graphics.Color
import com.syvetor.vipgift.StringDecoder

/**
 * 重置红包状态
 */
class RadarResetAction(
    private val showRadarRedPacket: () -> Unit,
    private val radarView: RadarRedPacketsView
) : Function0<Unit> {
    override fun invoke() {
        showRadarRedPacket()
        radarView.aniContainer.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        radarView.aniContainer.removeAllViews()
    }
}
