/*
 * Results the inner-buy page receives: goods to list, an order's outcome with an optional value,
 * and carousel dramas with the index to center on.
 */
package com.syvetor.drama.innerbuy

import com.syvetor.drama.datacenter.DramaProgress
import com.syvetor.drama.model.UserDramaData

interface InnerBuyView {

    fun goodsListCallback(goodsList: List<UserDramaData.MemberData.MemberGoods>)

    fun orderWithCommodityCallback(success: Boolean, value: String?)

    fun carouselDramasCallback(dramaItemList: List<DramaProgress>, centerPosition: Int)

}
