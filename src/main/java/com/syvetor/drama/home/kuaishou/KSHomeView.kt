/*
 * Receives the balance details that KSHomePresenter loads, for display.
 */
package com.syvetor.drama.home.kuaishou

import com.syvetor.drama.model.UserDramaData

interface KSHomeView {

    fun balanceInfoCallback(balanceInfo: UserDramaData.BalanceInfo)
}
