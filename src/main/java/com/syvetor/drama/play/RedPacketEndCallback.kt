/*
 * End-of-flow callback for the red packet. It runs the ending animation, resumes the radar view
 * and closes the dialog through the supplied function. It then passes the added balance, the cache
 * value as text and the active flag to onRedPocketShare. The ids argument is not used.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

class RedPacketEndCallback(
    private val endAni: Function0<Unit>,
    private val radarView: RadarRedPacketsView,
    private val showRadarRedPacketsDialogCloseFun: Function0<Unit>,
    private val addBalance: String,
    private val validCache: ValidCache,
    private val active: Boolean
) : (IntArray?) -> Unit {

    override fun invoke(ids: IntArray?) {
        endAni()
        radarView.resumeWithEvent()
        showRadarRedPacketsDialogCloseFun()
        radarView.onRedPocketShare?.invoke(
            addBalance,
            validCache.value.toString(),
            active
        )
    }
}
