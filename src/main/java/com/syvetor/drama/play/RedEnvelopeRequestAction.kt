package com.syvetor.drama.play

import com.syvetor.drama.model.RadarRedpackBean
import kotlin.jvm.functions.Function2
import unnamed.ResultCallback3

class RedEnvelopeRequestAction(
        private val activity: DramaPlayActivity,
        private val radarRedpackBean: RadarRedpackBean
        ) : Function2<Int, ResultCallback3<String, Unit>, Unit> {
        override fun invoke(index: Int, callback: ResultCallback3<String, Unit>) {
        activity.showLoadingWithAni()
        activity.presenter.playWithRedEnvelopeAd(radarRedpackBean.redpackId,
        index,
        HideLoadingAction(activity),
        RedEnvelopeResultCallback(activity, callback)
        )
        }
        }
