/*
 * Turns a Boolean completion into a callback that reports the data center's current page and page
 * size, and ignores the Boolean value.
 */
package com.syvetor.drama.datacenter

import unnamed.BiResultCallback
import unnamed.DelayedTaskUtils
import unnamed.ResultCallback

internal class CountsCallback(
    private val callback: BiResultCallback<Int, Int, Unit>,
    private val dataCenter: DramaDataCenter,
) : ResultCallback<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        // Both values are read when the posted task runs, not when invoke is called.
        DelayedTaskUtils.post(Runnable {
            callback.invoke(DramaDataCenter.getCurrentPage(dataCenter), DramaDataCenter.getPageSize(dataCenter))
        })
    }
}
