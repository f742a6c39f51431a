/*
 * Each invoke finds the fl_use_movie_ticket container in the activity and throws if it is not
 * there.
 */
package com.syvetor.drama.play

import android.view.ViewGroup
import com.syvetor.drama.R

class FlUseMovieTicketProvider(private val dramaActivity: DramaPlayActivity) : Function0<ViewGroup> {
    override fun invoke(): ViewGroup {
        return dramaActivity.findViewById(R.id.fl_use_movie_ticket)!!
    }
}
