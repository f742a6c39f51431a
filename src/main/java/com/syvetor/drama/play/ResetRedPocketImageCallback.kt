/*
 * Puts the big red pocket drawable back on the view's red pocket image.
 */
package com.syvetor.drama.play

import com.syvetor.drama.R

class ResetRedPocketImageCallback(private val view: RadarRedPacketsView) : Function0<Unit> {
    override fun invoke() {
        RadarRedPacketsView.getRedPocketImageOf(view)
            .setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
    }
}
