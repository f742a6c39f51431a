/*
 * Each invoke finds the double_it_red_envelope_view2 RadarRedPacketsView in the activity and
 * throws if it is absent.
 */
package com.syvetor.drama.play

import com.syvetor.drama.R

class DoubleItRebateViewProvider(private val dramaActivity: DramaPlayActivity) : Function0<RadarRedPacketsView> {
    override fun invoke(): RadarRedPacketsView {
        return dramaActivity.findViewById(R.id.double_it_red_envelope_view2)!!
    }
}
