package com.syvetor.drama.home

import com.syvetor.drama.datacenter.DramaDataCenter
import unnamed.SessionControl

class HomeTabPresenter: SessionControl{
    var view: HomeTabView?=null

    fun loadDramaListHistory() {
        DramaDataCenter.Instance.getInstance().requestDramaListHistory {
            view?.dramaListHistoryCallback(it)
        }
    }

    fun loadAllDramaList() {
        DramaDataCenter.Instance.getInstance().requestAllDramaListByHeatType {
            view?.allDramaListByHeatTypeCallback(it)
        }
    }

    fun loadBalanceInfo() {
        DramaDataCenter.Instance.getInstance().requestBalanceInfo {
            view?.balanceInfoCallback(it)
        }
    }

    override fun start() {
    }

    override fun resume() {
    }

    override fun pause() {
        view = null
    }

}
