/*
 * Callbacks through which HomeTabPresenter delivers watch history, category lists and balance
 * details. Each takes a non-null value.
 */
package com.syvetor.drama.home

import com.syvetor.drama.datacenter.DramaTypeList as DramaCategory
import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserDramaData

interface HomeTabView {

    fun dramaListHistoryCallback(dramaList: List<DramaProgress>)
    fun allDramaListByHeatTypeCallback(dramaList: List<DramaCategory>)
    fun balanceInfoCallback(balanceInfo: UserDramaData.BalanceInfo)
}
