/*
 * Reduces a list result that may be null to its first DramaProgress; if the list is null or empty,
 * it posts null to successCallback instead.
 */
package com.syvetor.drama.datacenter

import unnamed.DelayedTaskUtils
import unnamed.ResultCallback

internal class FirstItemCallback(
    private val successCallback: ResultCallback<DramaProgress?, Unit>,
) : ResultCallback<List<DramaProgress>?, Unit> {
    override fun invoke(result: List<DramaProgress>?) {
        DelayedTaskUtils.post(Runnable {
            if (result.isNullOrEmpty()) {
                successCallback.invoke(null)
            } else {
                successCallback.invoke(result[0])
            }
        })
    }
}
