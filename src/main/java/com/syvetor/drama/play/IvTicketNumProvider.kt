/*
 * Returns the iv_ticket_num view from the activity on every call and throws if it is missing.
 */
package com.syvetor.drama.play

import android.view.View
import com.syvetor.drama.R

class IvTicketNumProvider(private val dramaActivity: DramaPlayActivity) : Function0<View> {
    override fun invoke(): View {
        return dramaActivity.findViewById(R.id.iv_ticket_num)!!
    }
}
