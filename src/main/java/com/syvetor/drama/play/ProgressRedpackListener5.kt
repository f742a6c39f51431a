/*
 * Records a comment event through DramaTracker whenever a ProgressRedpackBean result arrives. The
 * bean itself is ignored, so a null argument is tracked exactly like a non-null one.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.ProgressRedpackBean
import unnamed.DramaTracker
import com.syvetor.vipgift.StringDecoder

internal class ProgressRedpackListener5(
    private val activity: DramaPlayActivity
) : (ProgressRedpackBean?) -> Unit {
    override fun invoke(it: ProgressRedpackBean?) {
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
