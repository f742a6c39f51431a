/*
 * Builds per-episode progress for a requested list of drama ids from a fetched list of
 * DramaProgress items. The work runs on a TaskExecutor thread. For each id that is found and has a
 * non-null dpDrama, the item gets a sorted episode list. Episodes 1..total start as entries
 * created with true. Numbers from unlockEpisodes and from 1..indexUnlock are swapped for entries
 * created with false. finishEpisodes then marks entries finished. Items keep the order of dramaIds
 * and go to successCallback through DelayedTaskUtils.post.
 */
package com.syvetor.drama.datacenter

import java.util.TreeSet
import unnamed.DelayedTaskUtils
import unnamed.ResultCallback
import unnamed.TaskExecutor

internal class DramaItemsBuilder(
    private val dramaIds: List<String>,
    private val dataCenter: DramaDataCenter,
    private val successCallback: ResultCallback<List<DramaProgress>, Unit>,
) : ResultCallback<List<DramaProgress>, Unit> {
    /**
     * result is only the pool searched by findItemCopy; ids that are not found, or whose item has
     * no dpDrama, are left out of the output.
     */
    override fun invoke(result: List<DramaProgress>) {
        TaskExecutor.instance().execute(Runnable {
            val itemResults = ArrayList<DramaProgress>()
            for (dramaId in dramaIds) {
                val foundItem = DramaDataCenter.findItemCopy(dataCenter, dramaId.toString(), result)
                if (foundItem != null) {
                    val dramaInfo = foundItem.dpDrama
                    if (dramaInfo != null) {
                        // 处理每个剧集的具体逻辑
                        val episodes = TreeSet<DramaProgress.Episode>()
                        val total = dramaInfo.total
                        // Adds one entry per number 1..total; a total of zero or less leaves the
                        // set empty.
                        for (i in 0 until total) {
                            episodes.add(DramaProgress.Episode.create(i + 1, true))
                        }
                        // episodes2 gathers every number whose entry must be created with false.
                        val episodes2 = TreeSet<DramaProgress.Episode>()
                        val unlockEpisodes = foundItem.unlockEpisodes
                        if (unlockEpisodes != null) {
                            for (episodeStr in unlockEpisodes) {
                                // One part adds a single number; two or more parts add the
                                // inclusive range from the first to the second, so parts 3 and 5
                                // add 3, 4 and 5.
                                val split = episodeStr.split()
                                if (split.isNotEmpty()) {
                                    // A part that is not an integer throws, and the catch skips
                                    // that entry quietly; an end below the start adds nothing.
                                    try {
                                        if (split.size > 1) {
                                            val start = split[0].toInt()
                                            val end = split[1].toInt()
                                            for (num in start..end) {
                                                episodes2.add(
                                                    DramaProgress.Episode.create(
                                                        num,
                                                        false
                                                    )
                                                )
                                            }
                                        } else {
                                            episodes2.add(
                                                DramaProgress.Episode.create(
                                                    split[0].toInt(),
                                                    false
                                                )
                                            )
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                        }
                        val indexUnlock = foundItem.indexUnlock
                        // An indexUnlock of 3 adds 1, 2 and 3; zero or a negative value adds none.
                        for (i in 1..indexUnlock) {
                            episodes2.add(DramaProgress.Episode.create(i, false))
                        }
                        // TreeSet.add keeps an element it already holds as equal, so matching
                        // entries are removed first to let the episodes2 entries take their place.
                        episodes.removeAll(episodes2)
                        episodes.addAll(episodes2)
                        foundItem.episodes = ArrayList()
                        // The list follows the TreeSet's sorted order, and the finishEpisodes
                        // indexing below depends on that order.
                        foundItem.episodes.addAll(episodes)
                        val finishEpisodes = foundItem.finishEpisodes
                        if (finishEpisodes != null) {
                            for (episodeStr in finishEpisodes) {
                                val split = episodeStr.split()
                                if (split.isNotEmpty()) {
                                    try {
                                        if (split.size > 1) {
                                            val start = split[0].toInt()
                                            val end = split[1].toInt()
                                            for (num in start..end) {
                                                // Episode n is read at index n-1; an index out of
                                                // range throws, the catch ends that entry, and
                                                // numbers already marked stay marked.
                                                foundItem.episodes[num - 1].finished = true
                                            }
                                        } else {
                                            foundItem.episodes[split[0].toInt() - 1].finished = true
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                        }
                        itemResults.add(foundItem)
                    }
                }
            }
            // Delivered even when empty, once the background pass is done.
            DelayedTaskUtils.post(Runnable { successCallback.invoke(itemResults) })
        })
    }
}
