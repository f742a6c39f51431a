/*
 * Records a tag tracking event from the activity's drama item, module name, module order and
 * search keywords, using the received ValidCache's label as the tag value.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.syh.bean.ValidCache
import unnamed.DramaTracker
import unnamed.ResultCallback3

class ValidCacheCallback(
        private val activity: DramaPlayActivity
) : ResultCallback3<ValidCache, Unit> {
    override fun invoke(cache: ValidCache) {
        DramaTracker.trackTag(
                activity.dramaItem, activity.moduleName,
                activity.moduleOrder, activity.searchKeywords, cache.label
        )
    }
}
