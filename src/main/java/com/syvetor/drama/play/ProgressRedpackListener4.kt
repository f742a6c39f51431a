/*
 * Callback for a ProgressRedpackBean result that, when a bean is present, records a view event and
 * then a tag event for the activity's current drama context.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.ProgressRedpackBean
import unnamed.DramaTracker
import com.syvetor.vipgift.StringDecoder

internal class ProgressRedpackListener4(
    private val activity: DramaPlayActivity
) : (ProgressRedpackBean?) -> Unit {
    override fun invoke(it: ProgressRedpackBean?) {
        // A null bean skips both tracking calls, and the bean's contents are never read here.
        it?.let {
            DramaTracker.trackView(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords
            )

            DramaTracker.trackTag(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
    }
}
