/*
 * Reports a tag event to DramaTracker on each call, using the activity's drama item, module name,
 * module order and search keywords.
 */
package com.syvetor.drama.play

import unnamed.DramaTracker
import com.syvetor.vipgift.StringDecoder

internal class ProgressRedpackAction7(
    private val activity: DramaPlayActivity
) : () -> Unit {
    override fun invoke() {
        DramaTracker.trackTag(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
