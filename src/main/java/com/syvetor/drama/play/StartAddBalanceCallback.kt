/*
 * Takes the awarded balance and starts the big red pocket animation with the active flag inverted.
 * It passes two callbacks: one that sets up and shows the radar big dialog, and one that resets
 * the red pocket image.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache

class StartAddBalanceCallback(
    private val view: RadarRedPacketsView,
    private val active: Boolean,
    private val validCache: ValidCache,
    private val dialogCloseFun: () -> Unit
) : Function1<String, Unit> {
    override fun invoke(addBalance: String) {
        RadarRedPacketsView.playBigRedPocketAnimationOf(view, !active,
            StartDialogShowCallback(
                view,
                addBalance,
                validCache,
                active,
                dialogCloseFun
            ), ResetRedPocketImageCallback(view)
        )
    }
}
