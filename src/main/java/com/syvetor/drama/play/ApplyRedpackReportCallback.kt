/*
 * Sends a comment tracking event with the activity's drama item, module name, module order, search
 * keywords and two decoded strings, whatever bean is passed, including null.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.ProgressRedpackBean
import com.syvetor.vipgift.StringDecoder
import unnamed.DramaTracker

// 责任：发送评论/领取上报埋点
internal class ApplyRedpackReportCallback(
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
