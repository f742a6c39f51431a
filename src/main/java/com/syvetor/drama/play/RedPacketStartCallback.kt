/*
 * Ends without animation and starts the big video on the radar view, passing the cache, the active
 * flag and the dialog-close function. It then reports the added balance, the cache value as text
 * and the active flag to onRedPocketResult. The ids argument is not used.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

class RedPacketStartCallback(
    private val endNoAni: Function0<Unit>,
    private val radarView: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val showRadarRedPacketsDialogCloseFun: Function0<Unit>,
    private val addBalance: String
) : (IntArray?) -> Unit {

    override fun invoke(ids: IntArray?) {
        endNoAni()
        radarView.startWatchBigVideo(validCache, active, showRadarRedPacketsDialogCloseFun)
        radarView.onRedPocketResult?.invoke(
            addBalance,
            validCache.value.toString(),
            active
        )
    }
}
