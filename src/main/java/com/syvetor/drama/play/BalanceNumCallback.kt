/*
 * Handles the reply to an add-balance request. The message listener always gets the raw result,
 * even when it is null. Only a non-null amount starts a balance-detail fetch, and
 * BalanceInfoHandler handles that reply.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaDataCenter

class BalanceNumCallback(
    private val radarView: RadarRedPacketsView
) : (String?) -> Unit {

    override fun invoke(addBalance: String?) {
        radarView.messageListener?.invoke(addBalance)
        if (addBalance == null) return
        DramaDataCenter.getInstance().fetchBalanceInfoDetail(
            BalanceInfoHandler(
                radarView = radarView,
                addBalance = addBalance
            )
        )
    }
}
