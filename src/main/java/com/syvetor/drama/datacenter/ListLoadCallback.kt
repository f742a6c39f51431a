/*
 * Wraps a list callback as a Boolean callback that ignores the flag and forwards the data center's
 * carouselDramas, which may be null.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.model.UserDramaData.DramaConfigInfo.RecommendDrama

class ListLoadCallback(private val callback: (List<RecommendDrama>?) -> Unit,private val dataCenter: DramaDataCenter): (Boolean) -> Unit{

    override fun invoke(p1: Boolean) {
        val memberData = dataCenter.getUserMemberInfo()
        callback.invoke(memberData?.carouselDramas)
    }
}
