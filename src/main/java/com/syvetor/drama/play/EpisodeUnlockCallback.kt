/*
 * Receives a member-status result. True grants the episode through dramaRewardArrived; false shows
 * a loading dialog and asks PlayPresenter to check for a movie ticket.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaProgress

class EpisodeUnlockCallback(
    private val dramaActivity: DramaPlayActivity,
    private val episode: DramaProgress.Episode
) : Function1<Boolean, Unit> {
    override fun invoke(unlocked: Boolean) {
        if (unlocked) {
            dramaActivity.dramaRewardArrived(episode, null)
        } else {
            dramaActivity.showLoading("")
            (dramaActivity.presenter as PlayPresenter).checkMovieTicket(episode, null)
        }
    }
}
