/*
 * Each invoke looks up the double_it_red_envelope_view in the activity and throws if that view is
 * absent.
 */
package com.syvetor.drama.play

import com.syvetor.drama.R

class DoubleItPayoutsViewProvider(private val dramaActivity: DramaPlayActivity) : Function0<DoubleItRedEnvelopeView> {
    override fun invoke(): DoubleItRedEnvelopeView {
        return dramaActivity.findViewById(R.id.double_it_red_envelope_view)!!
    }
}
