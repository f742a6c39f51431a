/*
 * Sets up and shows the radar big dialog once it receives ids plus a close action and a go action.
 * The go and close runnables wrap those actions together with the balance, cached value, flag and
 * outer close function. The ids go to xy, the open event is reported, and playback is paused
 * before the dialog is shown.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

class StartDialogShowCallback(
    private val view: RadarRedPacketsView,
    private val addBalance: String,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val dialogCloseFun: () -> Unit
) : Function3<IntArray, Function0<Unit>, Function0<Unit>, Unit> {
    override fun invoke(ids: IntArray, closeAction: () -> Unit, goAction: () -> Unit) {
        RadarRedPacketsView.getRadarBigDialogOf(view).addBalance = addBalance
        RadarRedPacketsView.getRadarBigDialogOf(view).goRunnable =
            RedPacketStartCallback(
                goAction,
                view,
                validCache,
                active,
                dialogCloseFun,
                addBalance
            )
        RadarRedPacketsView.getRadarBigDialogOf(view).closeRunnable =
            RedPacketEndCallback(
                closeAction,
                view,
                dialogCloseFun,
                addBalance,
                validCache,
                active
            )
        // The balance and both runnables are assigned before show() so the dialog is complete when
        // it is displayed.
        RadarRedPacketsView.getRadarBigDialogOf(view).xy(ids)
        view.onRedPocketOpen?.invoke(addBalance, validCache.value.toString(), active)
        RadarRedPacketsView.pauseWithEventOf(view)
        RadarRedPacketsView.getRadarBigDialogOf(view).show()
    }
}
