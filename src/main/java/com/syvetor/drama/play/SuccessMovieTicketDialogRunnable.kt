/*
 * Runs when the success dialog closes: plays the ticket animation, posts PlayPosition(1), shows
 * loading, then asks the presenter to check the movie ticket for the given episode and balance.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.MovieTicketBalanceBean
import org.greenrobot.eventbus.EventBus

// 责任：显示动画，发送 EventBus，并调用 checkMovieTicket
internal class SuccessMovieTicketDialogRunnable(
    private val activity: DramaPlayActivity,
    private val movieTicketBalance: MovieTicketBalanceBean,
    private val episode: DramaProgress.Episode
) : (IntArray?, IntArray?) -> Unit {

    override fun invoke(x: IntArray?, y: IntArray?) {
        activity.showSuccessMovieTicketAni(x, y, movieTicketBalance)
        EventBus.getDefault().post(PlayPosition(1))
        // Loading is shown with an empty message before the ticket check begins.
        activity.showLoading("")
        activity.presenter.checkMovieTicket(episode, movieTicketBalance)
    }
}
