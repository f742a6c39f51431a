/*
 * No-argument action that records a tag tracking event using the activity's drama item, module
 * name, module order, search keywords and a decoded label.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.DramaTracker

class TrackTagAction(
            private val activity: DramaPlayActivity
        ) : Function0<Unit> {
        override fun invoke() {
        DramaTracker.trackTag(
        activity.dramaItem, activity.moduleName,
        activity.moduleOrder, activity.searchKeywords,
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        }
        }
