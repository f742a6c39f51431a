/*
 * Given a callback, shows an animated loading view and asks the presenter for player config.
 * ShowAdCallback closes the loader and forwards the resulting TipController.
 */
package com.syvetor.drama.play

import com.syvetor.drama.cache.TipController
import unnamed.ResultCallback3

class ShowAdAction(
        private val activity: DramaPlayActivity
) : ResultCallback3<ResultCallback3<TipController?, Unit>, Unit> {
    override fun invoke(callback: ResultCallback3<TipController?, Unit>) {
        activity.showLoadingWithAni()
        activity.presenter
                .fetchPlayerConfig(ShowAdCallback(activity, callback))
    }
}
