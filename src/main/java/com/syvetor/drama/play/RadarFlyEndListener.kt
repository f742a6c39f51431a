/*
 * When the fly animation ends, hides the red packet view and then runs the callback. INVISIBLE
 * keeps the view's layout space.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class RadarFlyEndListener(
    private val radarView: RadarRedPacketsView,
    private val callback: () -> Unit
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        radarView.redPocketView?.visibility = View.INVISIBLE
        callback()
    }
}
