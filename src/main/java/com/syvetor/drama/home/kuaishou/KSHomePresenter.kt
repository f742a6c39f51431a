/*
 * Presenter that fetches balance details from DramaDataCenter and forwards them to the attached
 * KSHomeView. pause() detaches the view, so later results are dropped.
 */
package com.syvetor.drama.home.kuaishou

import com.syvetor.drama.datacenter.DramaDataCenter
import unnamed.SessionControl

class KSHomePresenter:SessionControl{

    var view: KSHomeView?=null


    fun loadBalanceInfo() {
        DramaDataCenter.getInstance().fetchBalanceInfoDetail {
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
