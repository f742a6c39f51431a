/*
 * A mutable holder whose defaults (0, an empty name and an empty list) let a fresh instance be
 * filled field by field.
 */
package com.syvetor.drama.datacenter

/**
 * One category bucket of the home tabs: the type configured by the server and the dramas it holds
 * (built by DramaDataCenter.fetchDramaTypeLists; the home screens know it as DramaCategory).
 */
class DramaTypeList {
    var typeId: Int = 0
    var typeName: String = ""
    var items: MutableList<DramaProgress> = mutableListOf()
}
