/*
 * Ignores the string it receives and records a comment tracking event with the activity's drama
 * item, module name, module order, search keywords and two decoded labels.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.DramaTracker
import unnamed.ResultCallback3

class TrackCommentCallback(
        private val activity: DramaPlayActivity
) : ResultCallback3<String?, Unit> {
    override fun invoke(s: String?) {
        DramaTracker.trackComment(
                activity.dramaItem, activity.moduleName, activity.moduleOrder,
                activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
