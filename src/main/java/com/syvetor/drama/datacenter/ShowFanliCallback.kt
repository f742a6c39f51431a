/*
 * Turns the fetched BalanceInfo into display text for dealShowFanli. If convertFanli is non-empty,
 * it passes formatAmountUnit's output. Otherwise it passes the StringDecoder.decode output and
 * never calls formatAmountUnit.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import com.syvetor.drama.model.UserDramaData
import com.syvetor.vipgift.StringDecoder
import unnamed.ResultCallback

internal class ShowFanliCallback(
    private val convertFanli: String,
    private val dealShowFanli: ResultCallback<String?, Unit>,
    private val dataCenter: DramaDataCenter,
) : ResultCallback<UserDramaData.BalanceInfo, Unit> {
    override fun invoke(result: UserDramaData.BalanceInfo) {
        // TextUtils.isEmpty sends an empty convertFanli to the fallback branch, where result goes
        // unused.
        if (!TextUtils.isEmpty(convertFanli)) {
            dealShowFanli.invoke(DramaDataCenter.formatAmountUnit(dataCenter, result, convertFanli))
        } else {
            dealShowFanli.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
