package com.syvetor.drama.home

import com.syvetor.drama.datacenter.DramaCategory

interface HomeListView {
    fun allDramaListByHeatTypeCallback(dramaList: List<DramaCategory>)
}
