/*
 * Finds the ticket-count TextView in the play activity on every invocation, or null if absent.
 */
package com.syvetor.drama.play

import android.widget.TextView

import com.syvetor.drama.R

internal class TvTicketNumLambda(private val activity: DramaPlayActivity) : () -> TextView? {
    override fun invoke(): TextView? {
        return activity.findViewById(R.id.tv_ticket_num)
    }
}
