/*
 * Receives the category lists that HomeListPresenter fetches.
 */
package com.syvetor.drama.home

import com.syvetor.drama.datacenter.DramaTypeList as DramaCategory

interface HomeListView {
    fun allDramaListByHeatTypeCallback(dramaList: List<DramaCategory>)
}
