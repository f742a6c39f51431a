/*
 * Builds the recently viewed list on a TaskExecutor thread. It walks getNewestItems from the data
 * center in order and matches each dramaId against the fetched result. It copies the viewing
 * fields onto each match: last view number and time, unlock and finish episodes, and view order.
 * It then posts at most eight items to callback.
 */
package com.syvetor.drama.datacenter

import unnamed.DelayedTaskUtils
import unnamed.ResultCallback
import unnamed.TaskExecutor

internal class RecentViewedBuilder(
    private val dataCenter: DramaDataCenter,
    private val callback: ResultCallback<List<DramaProgress>, Unit>,
) : ResultCallback<List<DramaProgress>, Unit> {
    override fun invoke(result: List<DramaProgress>) {
        TaskExecutor.instance().execute(Runnable {
            val itemResults = ArrayList<DramaProgress>()
            val newestItems = DramaDataCenter.getNewestItems(dataCenter)
            // A null newest list still delivers an empty result.
            if (newestItems != null) {
                for (item in newestItems) {
                    val dramaId = item.dramaId
                    val foundItem = DramaDataCenter.findItemCopy(dataCenter, dramaId, result)
                    if (foundItem != null) {
                        foundItem.lastViewNo = item.lastViewNo
                        foundItem.lastViewTime = item.lastViewTime
                        foundItem.unlockEpisodes = item.unLockEpisodes
                        foundItem.finishEpisodes = item.finishEpisodes
                        foundItem.viewOrder = item.viewOrder
                        itemResults.add(foundItem)
                    }

                    // Checked after every newest item, so output stops at eight matches; items
                    // with no match don't count toward the cap.
                    if (itemResults.size >= 8) {
                        break
                    }
                }
            }
            DelayedTaskUtils.post(Runnable { callback.invoke(itemResults) })
        })
    }
}
