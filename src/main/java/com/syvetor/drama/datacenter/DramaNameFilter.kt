/*
 * Keeps the fetched items whose dpDrama title contains dramaName, a case-sensitive substring
 * match. It appends them to the dramaItemResult list the caller supplied and posts that same list
 * to callback.
 */
package com.syvetor.drama.datacenter

import unnamed.DelayedTaskUtils
import unnamed.ResultCallback

internal class DramaNameFilter(
    private val dramaName: String,
    private val dramaItemResult: MutableList<DramaProgress>,
    private val callback: ResultCallback<List<DramaProgress>, Unit>,
) : ResultCallback<List<DramaProgress>, Unit> {
    override fun invoke(result: List<DramaProgress>) {
        for (item in result) {
            val drama = item.dpDrama
            if (drama != null && drama.title.contains(dramaName)) {
                // Matches are appended, so any entries already in dramaItemResult stay ahead of
                // them.
                dramaItemResult.add(item)
            }
        }
        DelayedTaskUtils.post(Runnable { callback.invoke(dramaItemResult) })
    }
}
