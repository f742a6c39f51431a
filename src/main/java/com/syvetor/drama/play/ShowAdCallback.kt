/*
 * Forwards a TipController result to the wrapped callback while handling the loader. On null it
 * shows a self-hiding decoded message and passes null on. Otherwise it hides the loader and passes
 * the controller.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import com.syvetor.drama.cache.TipController
import unnamed.ResultCallback3

class ShowAdCallback(
        private val activity: DramaPlayActivity,
        private val callback: ResultCallback3<TipController?, Unit>
) : ResultCallback3<TipController?, Unit> {
    override fun invoke(controller: TipController?) {
        if (controller == null) {
            activity.showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            callback.invoke(null)
        } else {
            activity.hideLoading()
            callback.invoke(controller)
        }
    }
}
