/*
 * Wraps loading of member goods and single-item in-app purchases behind a lazily created
 * singleton. Goods lists come from DramaDataCenter and go straight to the caller's callback.
 * Purchases go through the inner-buy service from ComponentProvider, whose JSON replies are
 * reduced to a string for the caller's success or failure callback.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.UserDramaData
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import unnamed.ResultCallback4

class InnerBuyManager private constructor() {
    companion object {
        /**
         * Kotlin's lazy, in its default synchronized mode, builds the one instance on first access
         * to instance, and the private constructor stops callers from making others.
         */
        private val lazyInstance = lazy {
            InnerBuyManager()
        }

        val instance: InnerBuyManager
            get() = lazyInstance.value
    }

    fun loadMemberGoods(callback: ResultCallback4<List<UserDramaData.MemberData.MemberGoods>?>) {
        val dramaDataCenterImpl = DramaDataCenter.getInstance()
        // The fetched list, which may be null, is passed on unchanged whenever the data center
        // invokes this lambda.
        dramaDataCenterImpl.fetchMemberGoods { result ->
            callback.onResult(result)
        }
    }

    private fun findItem(commodityId: String, list: List<UserDramaData.MemberData.MemberGoods>): UserDramaData.MemberData.MemberGoods? {
        for (i in list) {
            if (i.commodityId == commodityId) {
                return i
            }
        }
        return null
    }


    fun pay(activity: Activity, commodityId: String, @ISyhInnerBuyService.PayMode payMode: Int,
            onSuccess: ResultCallback4<String>, onFailure: ResultCallback4<String>) {
        val iSyhInnerBuyService = ComponentProvider.instance.innerBuyService()
        iSyhInnerBuyService.pay(activity, ISyhInnerBuyService.PayRequest().apply {
                    setCommodityId(commodityId)
                    // Each purchase request is fixed at a quantity of one.
                    setCount(1)
                }, payMode,
                object: ResultCallback4<JSONObject> {
                    // A non-null reply passes the string under a decoded key to onSuccess, and
                    // optString returns an empty string if that key is absent. A null reply on
                    // this success path goes to onFailure instead.
                    override fun onResult(o: JSONObject?) {
                        if (o != null) {
                            onSuccess.onResult(o.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                        } else {
                            onFailure.onResult(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        }
                    }
                },
                object: ResultCallback4<JSONObject> {
                    // Every failure reply ends in onFailure, carrying either the keyed field or a
                    // decoded fallback message.
                    override fun onResult(o: JSONObject?) {
                        if (o != null) {
                            onFailure.onResult(o.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                        } else {
                            onFailure.onResult(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        }
                    }
                }
        )
    }
}
