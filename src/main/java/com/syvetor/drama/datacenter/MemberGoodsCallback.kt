/*
 * Ignores the Boolean and calls back directly with the member info's memberGoodsConfigs, or with
 * null when getUserMemberInfo returns null.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.model.UserDramaData
import unnamed.ResultCallback

internal class MemberGoodsCallback(
    private val callback: ResultCallback<List<UserDramaData.MemberData.MemberGoods>?, Unit>,
    private val dataCenter: DramaDataCenter,
) : ResultCallback<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        callback.invoke(DramaDataCenter.getUserMemberInfo(dataCenter)?.memberGoodsConfigs)
    }
}
