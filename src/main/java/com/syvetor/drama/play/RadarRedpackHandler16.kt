/*
 * Takes a non-null action string and a success flag, and records a detail event through
 * DramaTracker. The event carries the activity's drama context, two StringDecoder strings and the
 * action.
 */
package com.syvetor.drama.play

import unnamed.DramaTracker
import com.syvetor.vipgift.StringDecoder

internal class RadarRedpackHandler16(
    private val activity: DramaPlayActivity
) : (String, Boolean) -> Unit {
    override fun invoke(action: String, success: Boolean) {
        // In both branches the action string is the final argument, which is where the
        // three-argument handlers put their message.
        if (success) {
            DramaTracker.trackDetail(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                action
            )
        } else {
            DramaTracker.trackDetail(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                action
            )
        }
    }
}
