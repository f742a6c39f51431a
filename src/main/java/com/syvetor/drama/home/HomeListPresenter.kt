/*
 * Presenter that asks the shared DramaDataCenter for drama category lists and forwards them to the
 * attached view, which pause() detaches.
 */
package com.syvetor.drama.home

import com.syvetor.drama.datacenter.DramaDataCenter
import unnamed.SessionControl

class HomeListPresenter: SessionControl {
    var view: HomeListView?=null

    fun loadAllDramaList() {
        DramaDataCenter.getInstance().fetchDramaTypeLists {
            view?.allDramaListByHeatTypeCallback(it)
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
