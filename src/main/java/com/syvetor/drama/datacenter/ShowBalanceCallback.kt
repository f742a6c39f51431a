/*
 * Turns the fetched BalanceInfo into display text for dealShowBalance. If convertBalance is
 * non-empty, it passes formatAmount's output. Otherwise it passes the StringDecoder.decode output
 * and never calls formatAmount.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import com.syvetor.drama.model.UserDramaData
import com.syvetor.vipgift.StringDecoder
import unnamed.ResultCallback

internal class ShowBalanceCallback(
    private val convertBalance: String,
    private val dealShowBalance: ResultCallback<String?, Unit>,
    private val dataCenter: DramaDataCenter,
) : ResultCallback<UserDramaData.BalanceInfo, Unit> {
    override fun invoke(result: UserDramaData.BalanceInfo) {
        // TextUtils.isEmpty sends an empty convertBalance to the fallback branch, where result
        // goes unused.
        if (!TextUtils.isEmpty(convertBalance)) {
            dealShowBalance.invoke(DramaDataCenter.formatAmount(dataCenter, result, convertBalance))
        } else {
            dealShowBalance.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
}
