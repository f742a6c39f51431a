/*
 * Caches a new-user flag in memory: the first request fetches it from DramaDataCenter and stores
 * it, later requests answer at once.
 */
package com.syvetor.drama.util

import com.syvetor.drama.datacenter.DramaDataCenter

object FlagCache {

    /**
     * Null means not fetched yet; requests made before the first answer each start their own
     * fetch.
     */
    var cachedValue: Boolean? = null

    fun requestValue(callback: (Boolean) -> Unit) {
        val value = cachedValue
        if (value != null) {
            callback(value)
            return
        }

        DramaDataCenter.getInstance().fetchNewUserFlag { status: Boolean ->
            cachedValue = status
            callback(status)
        }
    }
}
