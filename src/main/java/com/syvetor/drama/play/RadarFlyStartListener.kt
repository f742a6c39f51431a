/*
 * When its animation starts, passes the ids to the supplied animate function along with two
 * actions. One runs the red packet fly animation between the stored translations. The other resets
 * the animation container. Each action calls showRadarRedPacket: the reset action calls it
 * straight away, and the fly action calls it when the fly ends.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class RadarFlyStartListener(
    private val animate: (IntArray, () -> Unit, () -> Unit) -> Unit,
    private val ids: IntArray,
    private val radarView: RadarRedPacketsView,
    private val endX: Float,
    private val startX: Float,
    private val endY: Float,
    private val startY: Float,
    private val showRadarRedPacket: () -> Unit
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        // New action instances are built on every start and given to animate as its second and
        // third arguments.
        animate(
            ids,
            RadarStartAnimationAction(
                radarView,
                endX,
                startX,
                endY,
                startY,
                showRadarRedPacket
            ),
            RadarResetAction(
                showRadarRedPacket,
                radarView
            )
        )
    }
}
