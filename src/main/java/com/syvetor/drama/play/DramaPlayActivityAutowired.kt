/*
 * Implements ARouter's ISyringe inject, copying routed intent extras into a DramaPlayActivity's
 * fields. Each field's current value is the default, so a missing extra leaves the field
 * unchanged. String fields read the extras bundle and skip the read when there is no bundle. Int
 * fields use getIntExtra, which falls back to the default on its own.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.vipgift.StringDecoder

/** @noinspection DuplicatedCode*/
class `DramaPlayActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        // The serialization service is looked up again on every inject and kept in the field.
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // A null target or one that is not a DramaPlayActivity makes this cast throw.
        val substitute = target as DramaPlayActivity
        // Bundle.getString returns the current value when the key is absent or maps to null.
        substitute.dramaId = if (null == substitute.intent.extras) substitute.dramaId else substitute.intent.extras!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), substitute.dramaId)
        substitute.moduleName = if (null == substitute.intent.extras) substitute.moduleName else substitute.intent.extras!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), substitute.moduleName)
        // getIntExtra needs no extras check because it returns the default when there are no
        // extras or no key.
        substitute.moduleOrder = substitute.intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), substitute.moduleOrder)
        substitute.searchKeywords = if (null == substitute.intent.extras) substitute.searchKeywords else substitute.intent.extras!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), substitute.searchKeywords)
        substitute.continueEntrance = if (null == substitute.intent.extras) substitute.continueEntrance else substitute.intent.extras!!.getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), substitute.continueEntrance)
        substitute.dramaSourceType = substitute.intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), substitute.dramaSourceType)
    }
}
