/*
 * Builds web addresses once, when the object is first used, from a host plus decoded path
 * segments, then opens them through ARouter as a route carrying the address and boolean flags. The
 * drama addresses take their host from baseHost, while the others take it from HostResolver with
 * the app context, so that context must be ready before any member here is first touched.
 * Addresses stay fixed after initialization, but user IDs are read at each call.
 */
package com.syvetor.drama.constant

import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.net.HostResolver
import com.syvetor.basis.utils.AppUtils3
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.vipgift.StringDecoder
import unnamed.ConfigKeys

object RouteConstants {

    val baseHost = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val configUrl = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Relies on baseHost being declared above, since object properties initialize top to bottom;
     * moving this line above it would read baseHost before it is set.
     */
    val dramaUrl = currentHost() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ConfigKeys.configBigP

    val dramaDetailUrl = currentHost() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ConfigKeys.configBigP

    val walletUrl = HostResolver.resolve(AppUtils3.context()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val vipUrl = HostResolver.resolve(AppUtils3.context()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val historyUrl = HostResolver.resolve(AppUtils3.context()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val feedbackUrl = HostResolver.resolve(AppUtils3.context()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**-----------------web页面-------------------- */
    val webBaseUrl = HostResolver.resolve(AppUtils3.context()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())


    fun openWithdrawPage() {
        // 有用户ID且命中时打开 feedbackUrl，无用户ID时打开 historyUrl
        DramaDataCenter.getInstance().fetchUserMode { userId ->
            if (null != userId) {
                // When a user ID exists but this check returns false, no page opens at all.
                if (DramaDataCenter.getInstance().fetchPayInfoAt(userId)) {
                    ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), feedbackUrl)
                        .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                        .navigation()
                }
            } else {
                ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), historyUrl)
                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                    .navigation()
            }
        }
    }


    /** 开启web页面 */
    fun openPage(originUrl: String) {

        // An empty originUrl yields webBaseUrl alone, so the decoded segment is added only when
        // something follows it; for originUrl "abc" the result is webBaseUrl, then the decoded
        // segment, then "abc".
        var urlLink = if(!TextUtils.isEmpty(originUrl)) {
            // 跳转 web 地址
            webBaseUrl + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + originUrl
        } else {
            webBaseUrl
        }

        ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), urlLink)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
            .navigation()
    }

    /** 开启短剧 */
    fun openDrama() {
        // The user ID is read at each call, so it follows the current login while dramaUrl stays
        // as set at initialization; unlike openPage, the first flag here is false.
        ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaUrl.plus(StringDecoder.decode(byteArrayOf(), byteArrayOf())).plus(ComponentProvider.getUserService().getUserInfo().userId))
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()),false)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()),true)
            .navigation()
    }

    /** 开启短剧详情 */
    fun openDramaDetail() {
        // Uses the same route and flags as openDrama and differs only in its base address.
        ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), dramaDetailUrl.plus(StringDecoder.decode(byteArrayOf(), byteArrayOf())).plus(ComponentProvider.getUserService().getUserInfo().userId))
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
            .navigation()
    }

    /**
     * Called while dramaUrl and dramaDetailUrl initialize, so it sees a set baseHost only because
     * that property comes first.
     */
    private fun currentHost(): String {
        return baseHost
    }
}
