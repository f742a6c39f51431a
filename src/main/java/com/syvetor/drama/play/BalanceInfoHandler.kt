/*
 * Takes fetched balance details, dims the radar view to 0.6 alpha and starts its reward animation.
 * The animation gets the balance as it stood before this reward, the added amount, and the window
 * bounds of the red packet image.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.UserDramaData
import com.syvetor.drama.util.DecimalMath
import com.syvetor.drama.util.ViewBoundsHelper

class BalanceInfoHandler(
    private val radarView: RadarRedPacketsView,
    private val addBalance: String
) : (UserDramaData.BalanceInfo) -> Unit {

    override fun invoke(info: UserDramaData.BalanceInfo) {
        radarView.alpha = 0.6f
        // The added amount is subtracted from the shown balance, so a shown 12.50 with 2.50 added
        // gives 10.00. That result is then formatted for display.
        val targetBalance = DecimalMath.subtractDecimal(info.showBalance, addBalance).toString()
        radarView.showRewardAnimation(
            DecimalMath.formatParsed(targetBalance),
            addBalance,
            ViewBoundsHelper.getWindowBounds(radarView.redPocketImage),
            8f
        )
    }
}
