/*
 * Each time the app moves to the background, sends the activity's current drama, module name,
 * order and search keywords to DramaTracker.trackFavorite; moving to the foreground does nothing.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.blankj.utilcode.util.Utils
import com.syvetor.vipgift.StringDecoder
import unnamed.DramaTracker

class AppStatusListener(private val dramaActivity: DramaPlayActivity) : Utils.OnAppStatusChangedListener {
    override fun onForeground(activity: Activity) {}
    override fun onBackground(activity: Activity) {
        DramaTracker.trackFavorite(dramaActivity.dramaItem, dramaActivity.moduleName, dramaActivity.moduleOrder, dramaActivity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }
}
