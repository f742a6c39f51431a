/*
 * Turns an outcome made of an action string, a message and a success flag into a DramaTracker
 * detail event. The event holds the activity's drama context, two decoded strings and the message.
 */
package com.syvetor.drama.play

import unnamed.DramaTracker
import com.syvetor.vipgift.StringDecoder

internal class RadarRedpackHandler14(
    private val activity: DramaPlayActivity
) : (String?, String, Boolean) -> Unit {
    override fun invoke(action: String?, failMsg: String, success: Boolean) {
        // Whatever success is, failMsg ends up as the final tracker argument, and the nullable
        // action is never used.
        if (success) {
            DramaTracker.trackDetail(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                failMsg
            )
        } else {
            DramaTracker.trackDetail(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                failMsg
            )
        }
    }
}
