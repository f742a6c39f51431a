/*
 * Answers whether getUserMemberInfo on the data center is non-null, ignores the incoming Boolean,
 * and calls back directly without posting.
 */
package com.syvetor.drama.datacenter

import unnamed.ResultCallback

internal class HasActivityInfoCallback(
    private val callback: ResultCallback<Boolean, Unit>,
    private val dataCenter: DramaDataCenter,
) : ResultCallback<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        val activityInfo = DramaDataCenter.getUserMemberInfo(dataCenter)
        callback.invoke(activityInfo != null)
    }
}
