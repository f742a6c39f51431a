/*
 * Requests a balance addition for the bean's drama and the view's current opened count. The ad
 * ratio is passed through unchanged, even when it is null. BalanceNumCallback handles the reply.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.RadarRedpackBean

class RadarBalanceRequestHandler(
    private val bean: RadarRedpackBean,
    private val radarView: RadarRedPacketsView
) : (String?) -> Unit {

    override fun invoke(adDouRatio: String?) {
        DramaDataCenter.getInstance().addBalance(
            bean.dramaId,
            radarView.openedCount,
            0,
            adDouRatio,
            BalanceNumCallback(radarView)
        )
    }
}
