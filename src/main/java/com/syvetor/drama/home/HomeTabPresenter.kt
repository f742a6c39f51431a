/*
 * Presenter for the home tab. Each load method fetches from the DramaDataCenter singleton and
 * hands the result to the view, but only if a view is still attached.
 */
package com.syvetor.drama.home

import com.syvetor.drama.datacenter.DramaDataCenter
import unnamed.SessionControl

class HomeTabPresenter: SessionControl{
    var view: HomeTabView?=null

    fun loadDramaListHistory() {
        DramaDataCenter.getInstance().fetchDramaHistory {
            view?.dramaListHistoryCallback(it)
        }
    }

    fun loadAllDramaList() {
        DramaDataCenter.getInstance().fetchDramaTypeLists {
            view?.allDramaListByHeatTypeCallback(it)
        }
    }

    fun loadBalanceInfo() {
        DramaDataCenter.getInstance().fetchBalanceInfoDetail {
            view?.balanceInfoCallback(it)
        }
    }

    override fun start() {
    }

    override fun resume() {
    }

    /**
     * Results that arrive after this are dropped. Neither start nor resume attaches the view
     * again.
     */
    override fun pause() {
        view = null
    }

}
