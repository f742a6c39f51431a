/*
 * Answers a callback by passing it the text returned by the activity presenter's
 * getRemainingTicketText.
 */
package com.syvetor.drama.play

internal class RadarRedpackListener1(
    private val activity: DramaPlayActivity
) : ((String?) -> Unit) -> Unit {
    override fun invoke(it: (String?) -> Unit) {
        it.invoke(activity.presenter.getRemainingTicketText())
    }
}
