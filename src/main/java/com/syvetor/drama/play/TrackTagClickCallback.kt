/*
 * On a non-null string, records a view event and then a tag event from the activity's tracking
 * fields. A null string records nothing.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.DramaTracker
import unnamed.ResultCallback3

class TrackTagClickCallback(
        private val activity: DramaPlayActivity
) : ResultCallback3<String?, Unit> {
    override fun invoke(s: String?) {
        if (s != null) {
            DramaTracker.trackView(
                    activity.dramaItem, activity.moduleName,
                    activity.moduleOrder, activity.searchKeywords
            )
            // The tag event follows the view event. The received string is not passed to either
            // call, and the tag value is a decoded label.
            DramaTracker.trackTag(
                    activity.dramaItem, activity.moduleName,
                    activity.moduleOrder, activity.searchKeywords,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
    }
}
