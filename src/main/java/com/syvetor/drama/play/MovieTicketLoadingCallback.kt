/*
 * Reacts to a boolean result for an episode: true just closes the loading view, while false shows
 * a self-hiding loading message and reports the episode's reward as failed.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.vipgift.StringDecoder
import unnamed.ResultCallback3

        class MovieTicketLoadingCallback(
        private val activity: DramaPlayActivity,
        private val episode: DramaProgress.Episode
        ) : ResultCallback3<Boolean, Unit> {
        override fun invoke(isLocked: Boolean) {
        if (isLocked) {
        activity.hideLoading()
        } else {
        activity.showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        activity.dramaRewardArrivedFail(episode)
        }
        }
        }
