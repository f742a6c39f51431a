/*
 * Records a detail tracking event for a report outcome, passing the activity's drama item, module
 * name, module order and search keywords along with the reason.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.DramaTracker

class ReportResultCallback(
        private val activity: DramaPlayActivity
) : Function2<String, Boolean, Unit> {
    override fun invoke(reason: String, success: Boolean) {
        // The success flag picks which of the two trackDetail calls runs. Both pass two decoded
        // labels and then the reason as the last argument.
        if (success) {
            DramaTracker.trackDetail(
                    activity.dramaItem, activity.moduleName,
                    activity.moduleOrder, activity.searchKeywords,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), reason
            )
        } else {
            DramaTracker.trackDetail(
                    activity.dramaItem, activity.moduleName,
                    activity.moduleOrder, activity.searchKeywords,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), reason
            )
        }
    }
}
