/*
 * Runs when the Fanli success dialog's close action fires: it reports a sign request with the
 * cached value and active flag, then finishes the reward.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

class BigVideoCloseCallback(
    private val view: RadarRedPacketsView,
    private val validCache: ValidCache,
    private val active: Boolean,
    private val dialogCloseFun: () -> Unit,
    private val addBalance: String
) : Function1<IntArray?, Unit> {
    /**
     * The request comes before the outer dialog closes, and the ids and balance go to the
     * double-it handler last; a null onSignRequest skips only the report.
     */
    override fun invoke(ids: IntArray?) {
        view.onSignRequest?.invoke(validCache.value.toString(), active)
        dialogCloseFun()
        RadarRedPacketsView.onDoubleItSuccessOf(view, ids, addBalance)
    }
}
