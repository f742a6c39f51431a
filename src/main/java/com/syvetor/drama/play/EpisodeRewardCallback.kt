/*
 * Receives a member-status result. True grants the episode through dramaRewardArrived; false
 * pauses the red-packet scan and takes the movie-ticket path through checkUseMovieTicket.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaProgress

class EpisodeRewardCallback(
    private val dramaActivity: DramaPlayActivity,
    private val episode: DramaProgress.Episode
) : Function1<Boolean, Unit> {
    override fun invoke(rewarded: Boolean) {
        if (rewarded) {
            dramaActivity.dramaRewardArrived(episode, null)
        } else {
            dramaActivity.pauseScanRedPacked()
            dramaActivity.checkUseMovieTicket(episode)
        }
    }
}
