/*
 * Handles the member-status result after the purchase screen closes. True reports the episode's
 * reward as arrived with no extra data, false posts PlayPosition(1) and reports failure.
 * Red-packet scanning resumes on both outcomes.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaProgress
import org.greenrobot.eventbus.EventBus
import unnamed.ResultCallback3

class InnerBuyRewardCallback(
        private val activity: DramaPlayActivity,
        private val episode: DramaProgress.Episode
        ) : ResultCallback3<Boolean, Unit> {
        override fun invoke(isLocked: Boolean) {
        if (isLocked) {
        activity.dramaRewardArrived(episode, null)
        } else {
        EventBus.getDefault().post(PlayPosition(1))
        activity.dramaRewardArrivedFail(episode)
        }
        activity.resumeScanRedPacked()
        }
        }
