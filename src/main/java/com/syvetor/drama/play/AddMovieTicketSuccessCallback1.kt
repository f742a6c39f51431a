/*
 * Wraps a success-dialog action. It first sends a comment tracking event with the activity's drama
 * item, module name, module order and search keywords, then runs the wrapped action.
 */
package com.syvetor.drama.play

import com.syvetor.drama.util.SettingsStore
import com.syvetor.vipgift.StringDecoder
import unnamed.DramaTracker

// 责任：执行埋点并调用 Runnable
internal class AddMovieTicketSuccessCallback1(
    private val activity: DramaPlayActivity,
    private val successMovieTicketDramaDialogRunnable: (IntArray?, IntArray?) -> Unit
) : (IntArray?, IntArray?) -> Unit {

    override fun invoke(x: IntArray?, y: IntArray?) {
        DramaTracker.trackComment(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            if (SettingsStore.getInstance().matchesTertiary()) StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) else StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // The same x and y arrays, null or not, are passed on after tracking.
        successMovieTicketDramaDialogRunnable(x, y)
    }
}
