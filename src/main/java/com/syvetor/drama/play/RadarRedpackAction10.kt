/*
 * Each call sends a comment event to DramaTracker with the activity's drama item, module name,
 * module order, search keywords and two StringDecoder strings.
 */
package com.syvetor.drama.play

import unnamed.DramaTracker
import com.syvetor.vipgift.StringDecoder

internal class RadarRedpackAction10(
    private val activity: DramaPlayActivity
) : () -> Unit {
    override fun invoke() {
        DramaTracker.trackComment(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
