/*
 * Declares the callbacks a play presenter uses to push results back to its screen. They cover
 * whether an episode may be unlocked with a movie ticket, the outcome of adding tickets, and the
 * progress and radar red-packet configs. getActivity gives the presenter a host Activity.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.MovieTicketBalanceBean
import com.syvetor.drama.model.ProgressRedpackBean
import com.syvetor.drama.model.RadarRedpackBean

/**
 * View contract of [PlayPresenter] (implemented by DramaPlayActivity).
 */
interface DramaPlayView {

    /**
     * The balance is nullable here, unlike in the success callbacks, so an implementer must handle
     * a missing balance.
     */
    fun canUserMovieTicket(episode: DramaProgress.Episode, newestMovieTicketBalance: MovieTicketBalanceBean?)

    fun canNotUserMovieTicket(episode: DramaProgress.Episode)

    fun addMovieTicketSuccess(newestMovieTicketBalance: MovieTicketBalanceBean, type: Int, dramaEpisode: DramaProgress.Episode)

    /**
     * Carries the same type and episode as the matching success callback, together with the error
     * text.
     */
    fun addMovieTicketError(msg: String, type: Int, dramaEpisode: DramaProgress.Episode)

    fun addMovieTicketByOverSuccess(newestMovieTicketBalance: MovieTicketBalanceBean, type: Int)

    fun getActivity(): Activity

    fun applyProgressRedpackBean(bean: ProgressRedpackBean)

    fun applyRadarRedpackBean(bean: RadarRedpackBean)
}
