/*
 * Fills KSDramaPlayFragment's routing fields from its arguments Bundle through ARouter's ISyringe
 * hook. inject casts the target and reads moduleName, moduleOrder, searchKeywords and
 * continueEntrance, each under a key produced by StringDecoder.decode.
 */
package com.syvetor.drama.play.ks

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.vipgift.StringDecoder

class `KSDramaPlayFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    /**
     * The target must be a KSDramaPlayFragment with arguments set; otherwise the cast or the !!
     * throws.
     */
    override fun inject(`object`: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as KSDramaPlayFragment

        // Each read passes the field's current value as default, so a missing key leaves the field
        // unchanged.
        substitute.moduleName = substitute.arguments!!.getString(
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ), substitute.moduleName
        )

        substitute.moduleOrder = substitute.arguments!!.getInt(
            StringDecoder.decode(
                byteArrayOf(), byteArrayOf()
            ), substitute.moduleOrder
        )

        substitute.searchKeywords = substitute.arguments!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), substitute.searchKeywords)

        substitute.continueEntrance = substitute.arguments!!.getString(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            substitute.continueEntrance
        )
    }
}
