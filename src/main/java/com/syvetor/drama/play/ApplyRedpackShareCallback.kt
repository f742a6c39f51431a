/*
 * Sends a share tracking event with the activity's drama context when it gets a string.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.DramaTracker

// 责任：发送分享埋点
internal class ApplyRedpackShareCallback(
    private val activity: DramaPlayActivity
) : (String?) -> Unit {

    override fun invoke(it: String?) {
        // A null string sends nothing; a non-null one becomes the event's last argument.
        if (it != null) {
            DramaTracker.trackShare(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                it
            )
        }
    }
}
