/*
 * Starts a red-envelope ad for the given index by showing an animated loading view and asking the
 * presenter to play the ad for this bean's redpackId.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.RadarRedpackBean

class RedEnvelopeRequestAction(
        private val activity: DramaPlayActivity,
        private val radarRedpackBean: RadarRedpackBean
        ) : Function2<Int, (String?) -> Unit, Unit> {
        override fun invoke(index: Int, callback: (String?) -> Unit) {
        activity.showLoadingWithAni()
        // Only a non-null result reaches the caller's callback, through RedEnvelopeResultCallback.
        activity.presenter.playWithRedEnvelopeAd(radarRedpackBean.redpackId,
        index,
        HideLoadingAction(activity),
        RedEnvelopeResultCallback(activity, callback)
        )
        }
        }
